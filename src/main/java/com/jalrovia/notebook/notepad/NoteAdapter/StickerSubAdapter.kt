/*
 * Shows the stickers of one category, loading each thumbnail with Glide from its data URL, and
 * shows a download button when no copy is in the app's Sticker folder. The local copy is named
 * after the last URL segment. onBindViewHolder and downloadSticker derive that name the same way
 * and must keep doing so, or bound rows would check for a different file than the one written. A
 * tap starts a download on a background thread, which posts its result back to the row's views.
 * The same tap reports the sticker's URL to OnThemeSelectedListener at once, without waiting for
 * the download.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.NoteModelClass.ThemeStickerList
import com.jalrovia.notebook.notepad.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class StickerSubAdapter(
    private var activity: FragmentActivity,
    private var stickers: ArrayList<ThemeStickerList.ThemeStickerSubList>,
    private var dbManager: DbManager,
    private var listener: OnThemeSelectedListener
) : RecyclerView.Adapter<StickerSubAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val downloadButton: ImageView = itemView.findViewById(R.id.download)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    override fun getItemCount(): Int {
        return stickers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        val view: View = layoutInflater.inflate(R.layout.sticker_list, parent, false)
        return ViewHolder(view)
    }

    // Download the Sticker here
    private fun downloadSticker(stickerUrl: String?, holder: ViewHolder) {
        if (stickerUrl != null) {
            // Split the sticker URL to extract the file name
            val segments = Regex("/").split(stickerUrl).dropLastWhile { it.isEmpty() }
            val filename = segments[segments.size - 1]

            val downloadDirectory = File(activity.filesDir, "Sticker")
            if (!downloadDirectory.exists()) {
                downloadDirectory.mkdirs()
            }

            // Create a File object for the destination file
            val file = File(downloadDirectory, filename)
            if (file.exists()) {
                // If the file already exists, hide the download button
                holder.downloadButton.visibility = View.GONE
                Log.e("TAG", "File already exists: ${file.absolutePath}")
            } else {
                // If the file does not exist, start downloading
                holder.downloadButton.visibility = View.GONE
                // The button is hidden and the spinner shown before the thread starts, so the row
                // shows the download at once.
                holder.progressBar.visibility = View.VISIBLE

                // Network access runs off the main thread because Android rejects it there. View
                // changes are posted back with runOnUiThread, since views may only be touched on
                // the main thread.
                Thread {
                    var connection: HttpURLConnection? = null
                    try {
                        val url = URL(stickerUrl)
                        connection = url.openConnection() as HttpURLConnection
                        connection.connect()

                        // Only a 200 response is saved. Any other code becomes an IOException, so
                        // it takes the same cleanup path as a failed connection.
                        if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                            val inputStream = connection.inputStream
                            // Opening the stream creates or truncates the target file before any
                            // byte arrives.
                            val outputStream = FileOutputStream(file)
                            val buffer = ByteArray(1024)
                            var len: Int
                            // use closes both streams, also when reading or writing throws.
                            inputStream.use { outputStream.use {
                                // Copies in 1 KB chunks until read returns -1 at the end of the
                                // stream, writing only the len bytes each read filled.
                                while (inputStream.read(buffer).also { len = it } != -1) {
                                    outputStream.write(buffer, 0, len)
                                }
                            } }

                            // Run on UI thread to update the progress bar and button visibility
                            activity.runOnUiThread {
                                holder.downloadButton.visibility = View.GONE
                                holder.progressBar.visibility = View.GONE
                                Log.e("TAG", "Downloaded file: ${file.absolutePath}")
                            }
                        } else throw IOException("HTTP ${connection.responseCode}")
                    } catch (e: IOException) {
                        // A malformed URL lands here too, because MalformedURLException is an
                        // IOException.
                        Log.e("TAG", "IOException during download: ${e.message}")
                        // A partly written file would later count as downloaded.
                        file.delete()
                        activity.runOnUiThread {
                            holder.progressBar.visibility = View.GONE
                            // The button comes back so the sticker can be tapped again to retry.
                            holder.downloadButton.visibility = View.VISIBLE
                        }
                    } finally {
                        // Runs after both success and failure; the null check covers the case
                        // where openConnection threw before connection was set.
                        connection?.disconnect()
                    }
                }.start()
            }
        }
    }

    /**
     * The thumbnail comes from the URL through Glide whether or not a local copy exists, with the
     * placeholder shown until it loads.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Load sticker image using Glide
        Glide.with(activity)
            .load(stickers[position].data)
            .placeholder(R.drawable.create_gallery_placeholder)
            .into(holder.imageView)

        // Get sticker path and filename
        val stickerPath = stickers[position].data
        if (stickerPath != null) {
            // Split the sticker path to extract the file name
            val segments = Regex("/").split(stickerPath).dropLastWhile { it.isEmpty() }
            val filename = segments[segments.size - 1]

            // Define the download directory
            val downloadDirectory = File(activity.filesDir, "Sticker")
            if (!downloadDirectory.exists()) {
                downloadDirectory.mkdirs()
            }

            // Check if the file already exists
            val file = File(downloadDirectory, filename)
            // Both branches set visibility because holders are reused for other positions.
            if (file.exists()) {
                holder.downloadButton.visibility = View.GONE
            } else {
                holder.downloadButton.visibility = View.VISIBLE
            }
        }

        // Set click listener for the item view
        holder.itemView.setOnClickListener {
            // The listener gets the remote URL, not the local file path, and is called while any
            // download is still running.
            val stickerPath = stickers[position].data
            downloadSticker(stickerPath, holder)
            listener.onThemeSelected(stickers[position].data)
        }
    }

    interface OnThemeSelectedListener {
        fun onThemeSelected(theme: String?)
    }
}
