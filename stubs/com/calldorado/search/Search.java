// Stand-in for the Calldorado SDK (not served here): Search with its callback interface QI_.
package com.calldorado.search;

public class Search {
    public interface QI_ {
    }
}
