/*
 * Backs a theme picker in which position 0 is a fixed entry that only reports
 * onStaticItemSelected, and every other position shows a theme thumbnail through Glide. A theme's
 * full image is stored under filesDir/images, named after the last path segment of its data
 * string. Binding shows the download icon only when that file is missing. A click starts a
 * background download if needed and reports the theme to the listener at once. The download thread
 * posts its result back through runOnUiThread, and itemView.tag, set to the row's file name during
 * binding, lets a finished download ignore a row that has since been recycled for another theme.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrovia.notebook.notepad.NoteActivity.CreateActivity
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.NoteModelClass.ThemeClass
import com.jalrovia.notebook.notepad.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class BgThemeSubAdapter(
    activity: CreateActivity,
    themes: ArrayList<ThemeClass>,
    dbManager: DbManager,
    listener: OnThemeSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var activity: CreateActivity = activity
    private var themes: ArrayList<ThemeClass> = themes
    private var dbManager: DbManager
    /**
     * Receives every selection, always from click handlers on the UI thread.
     */
    private var themeListener: OnThemeSelectedListener

    companion object {
        private const val VIEW_TYPE_STATIC = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

    init {
        this.dbManager = dbManager
        themeListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the static entry whatever themes[0] holds, so the first element is counted
        // by getItemCount but never displayed.
        return if (position == 0) VIEW_TYPE_STATIC else VIEW_TYPE_NORMAL
    }

    override fun getItemCount(): Int {
        return themes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_STATIC) {
            val view = LayoutInflater.from(activity).inflate(R.layout.bg_theme_image_list, parent, false)
            StaticItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(activity).inflate(R.layout.bg_theme_list, parent, false)
            NormalItemViewHolder(view)
        }
    }

    /**
     * Called only from a row click. Null data does nothing. An existing file just hides the icon.
     * Otherwise the spinner shows and the file is fetched off the main thread.
     */
    private fun loadThemeImage(data: String?, holder: NormalItemViewHolder) {
        if (data != null) {
            // Takes the last non-empty path segment: "a/b/blue.jpg/" splits to
            // ["a","b","blue.jpg",""], the trailing "" is dropped, and "blue.jpg" is the file
            // name.
            val fileName = data.split("/").dropLastWhile { it.isEmpty() }.toTypedArray().last()
            val directory = File(activity.filesDir, "images")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file = File(directory, fileName)
            if (file.exists()) {
                holder.downloadIcon.visibility = View.GONE
                Log.e("TAG", "File already exists: ${file.absolutePath}")
            } else {
                holder.downloadIcon.visibility = View.GONE
                holder.progressBar.visibility = View.VISIBLE // Show loading indicator

                // Download the file in a separate thread
                Thread {
                    // The network call runs on its own thread because Android forbids network
                    // access on the main thread. The adapter and holder are passed along so the
                    // result can be posted back to this row.
                    downloadFile(data, file, this, holder)
                }.start()
            }
        }
    }

    class StaticItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
    }

    class NormalItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val downloadIcon: ImageView = itemView.findViewById(R.id.download)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val mainTheme : RelativeLayout = itemView.findViewById(R.id.mainTheme)
    }

    /**
     * position is captured by the click lambdas, so each click reads the theme bound at that time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_STATIC) {
            // Handle clicks for the static item
            (holder as StaticItemViewHolder).itemView.setOnClickListener {
                themeListener.onStaticItemSelected()
            }
        } else {
            // Normal item handling
            val normalHolder = holder as NormalItemViewHolder

            // The thumbnail is reloaded on every bind, and the placeholder covers the row until
            // Glide finishes.
            Glide.with(activity)
                .load(themes[position].thumb)
                .placeholder(R.drawable.create_bg_placeholder)
                .into(normalHolder.imageView)

            // Check if the image is already downloaded
            val data = themes[position].data
            // Uses the same naming and directory as loadThemeImage, so both agree on whether a
            // theme is already downloaded.
            if (data != null) {
                val fileName = data.split("/").dropLastWhile { it.isEmpty() }.toTypedArray().last()
                val directory = File(activity.filesDir, "images")
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                val file = File(directory, fileName)
                if (file.exists()) {
                    normalHolder.downloadIcon.visibility = View.GONE
                } else {
                    normalHolder.downloadIcon.visibility = View.VISIBLE // Show download icon
                }
                // A recycled row drops the spinner of the theme it showed before, and a download
                // ending for that theme leaves this row alone (the tag names the row's file).
                normalHolder.progressBar.visibility = View.GONE
                normalHolder.itemView.tag = fileName
            }

            // The listener is told right away, before any download ends, so it must cope with the
            // image not being on disk yet.
            normalHolder.itemView.setOnClickListener {
                // Fetch the data from the selected theme
                val selectedData = themes[position].data
                loadThemeImage(selectedData, normalHolder)
                // Notify the listener with the selected data
                themeListener.onThemeSelected(selectedData, themes[position].light, themes[position].dark)
            }
        }
    }

    private fun onDownloadComplete(holder: NormalItemViewHolder, file: File) {
        // Stops a download that finished after recycling from clearing the spinner of the theme
        // now shown in this row.
        if (holder.itemView.tag != file.name) return
        holder.downloadIcon.visibility = View.GONE
        holder.progressBar.visibility = View.GONE
        Log.e("TAG", "Downloaded file: ${file.absolutePath}")
    }

    interface OnThemeSelectedListener {
        fun onThemeSelected(data: String?,light:String?,dark:String?)
        fun onStaticItemSelected()
    }

    /**
     * Streams the URL body into file in 1 KB chunks. Only an HTTP 200 response writes the file. On
     * other codes and IOExceptions a partly written file is deleted and the download icon is back.
     */
    fun downloadFile(
        url: String,
        file: File,
        adapter: BgThemeSubAdapter,
        holder: NormalItemViewHolder
    ) {
        var urlConnection: HttpURLConnection? = null
        try {
            // A malformed URL raises MalformedURLException, an IOException, so it goes through the
            // same delete-and-restore path as a network error.
            urlConnection = URL(url).openConnection() as HttpURLConnection
            urlConnection.connect()
            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = urlConnection.inputStream
                val outputStream = FileOutputStream(file)

                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 at end of stream. Only bytesRead bytes are written, since the
                // last chunk is usually shorter than the buffer.
                // use closes both streams, also when reading or writing throws.
                inputStream.use { outputStream.use {
                    while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                } }

                // Update UI after download completes
                adapter.activity.runOnUiThread {
                    adapter.onDownloadComplete(
                        holder,
                        file
                    )
                }
            } else throw IOException("HTTP ${urlConnection.responseCode}")
        } catch (e: IOException) {
            Log.e("TAG", "IOException during download: ${e.message}")
            // Removes any partly written bytes, so a later bind sees the file as missing and
            // offers the download again.
            file.delete()
            adapter.activity.runOnUiThread {
                if (holder.itemView.tag == file.name) {
                    holder.progressBar.visibility = View.GONE
                    holder.downloadIcon.visibility = View.VISIBLE
                }
            }
        } finally {
            // Runs on success and failure alike and releases the connection; it is null only when
            // openConnection itself failed.
            urlConnection?.disconnect()
        }
    }
}
