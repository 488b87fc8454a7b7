/*
 * Lists audio recordings by file path for CreateActivity, showing each file's name and its mm:ss
 * length, and plays, stops or deletes them. The whole adapter shares one MediaPlayer. The fields
 * mediaPlayer, isPlaying and playingPosition together record which row, if any, is playing, and
 * onBindViewHolder reads playingPosition to pick the play or pause icon. A row click stops any
 * current player before playAudio starts a new one, and both completion and deletion reset the
 * same three fields. Deleting a row removes its path from the list, then from the note's stored
 * audio list through DbManager, then from disk.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.app.Dialog
import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.NoteActivity.CreateActivity
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.R
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class RecorderAdapter(private var createActivity: CreateActivity,
    private var recordings: ArrayList<String>) : RecyclerView.Adapter<RecorderAdapter.ViewHolder>() {
    /**
     * Holds the live player. stopPlayer releases it and sets it to null, so a non-null value means
     * a recording was started and not yet stopped.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var isPlaying = false
    /**
     * Adapter index of the row whose recording is playing, or -1 when none; every bound row
     * compares against it to choose its icon.
     */
    private var playingPosition = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playButton: ImageView = itemView.findViewById(R.id.recorderPlay)
        val deleteButton: ImageView = itemView.findViewById(R.id.recorderDelete)
        val nameText: TextView = itemView.findViewById(R.id.recorderText)
        val durationText: TextView = itemView.findViewById(R.id.recorderSecond)
    }



    override fun getItemCount(): Int {
        return recordings.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(createActivity)
        val view: View = layoutInflater.inflate(R.layout.item_recoding_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= 0 && position < recordings.size && recordings[position] != null && recordings[position].isNotEmpty()) {
            val path = recordings[position]
            if (path != null && path.isNotEmpty()) {
                // Takes the text after the last slash, so ".../Audio/rec1.mp3" gives "rec1.mp3". A
                // path with no slash is used whole, because lastIndexOf returns -1 and the
                // substring then starts at 0.
                val fileName = path.substring(path.lastIndexOf("/") + 1)
                holder.nameText.text = fileName
                // Prepares a separate MediaPlayer for the file on every bind just to read its
                // length; see getAudioDuration.
                val duration = getAudioDuration(path)
                holder.durationText.text = duration
            } else {
                Log.e("RecorderAdapter", "Invalid audio path at position: $position")
                holder.nameText.text = "Invalid audio file"
                holder.durationText.text = "00:00"
            }

            // Item click plays or stops the recording
            holder.itemView.setOnClickListener {
                // Tapping the playing row only stops it. Tapping another row stops the current one
                // and then starts the new one: with row 2 playing, a tap on row 4 releases the
                // player, rebinds row 2 and leaves playingPosition at 4.
                if (isPlaying) {
                    stopPlayer()
                    if (playingPosition == position) {
                        isPlaying = false
                        playingPosition = -1
                        notifyItemChanged(position)
                        return@setOnClickListener
                    }
                    // The stopped row is rebound to show the play icon again.
                    notifyItemChanged(playingPosition)
                }

                // The pause icon for the new row is set inside playAudio on this holder, not
                // through a rebind.
                playAudio(recordings[position], holder)
                // playAudio leaves mediaPlayer null when the file is missing or cannot be played.
                isPlaying = mediaPlayer != null
                playingPosition = if (isPlaying) position else -1
            }

            // When the delete button is clicked
            holder.deleteButton.setOnClickListener {
                val dialog = Dialog(createActivity,R.style.FullScreenDialog)
                dialog.setContentView(R.layout.create_dialog_delete)
                dialog.show()

                val deleteText = dialog.findViewById<TextView>(R.id.deleteText)
                val okBtn = dialog.findViewById<TextView>(R.id.okBtn)
                val cancelBtn = dialog.findViewById<TextView>(R.id.cancelBtn)
                deleteText.text = createActivity.resources.getString(R.string.dlete_this_audio)
                cancelBtn.setOnClickListener {
                    dialog.dismiss()
                }

                okBtn.setOnClickListener {
                    deleteRecording(position)
                    dialog.dismiss()
                }
            }

            // The icon follows playingPosition, so rows rebound through notifyItemChanged show the
            // current state.
            if (playingPosition == position) {
                holder.playButton.setImageResource(R.drawable.recording_icon_pause)
            } else {
                holder.playButton.setImageResource(R.drawable.recording_icon_play)
            }
        } else {
            Log.e("RecorderAdapter", "Invalid position or null path at position: $position")
            holder.nameText.text = "Invalid audio file"
            holder.durationText.text = "00:00"
        }
    }

    private fun playAudio(path: String?, holder: ViewHolder) {
        if (path == null || path.isEmpty()) {
            Log.e("RecorderAdapter", "Invalid audio path: $path")
            return
        }

        val file = File(path)
        if (!file.exists()) {
            Log.e("RecorderAdapter", "Audio file does not exist at path: $path")
            return
        }

        // The field receives the player only after apply finishes, that is, after setDataSource,
        // prepare and start have succeeded.
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(path)
                prepare()
                start()
                // When playback ends on its own, notifyItemChanged runs before playingPosition is
                // cleared, so it targets the row that was playing. The rebind itself runs later,
                // sees -1 and shows the play icon.
                setOnCompletionListener {
                    stopPlayer()
                    notifyItemChanged(playingPosition)
                    // Qualified because inside apply the bare name would resolve to MediaPlayer's
                    // own isPlaying property.
                    this@RecorderAdapter.isPlaying = false
                    playingPosition = -1
                }
                holder.playButton.setImageResource(R.drawable.recording_icon_pause)
            } catch (e: IOException) {
                Log.e("RecorderAdapter", "Error playing audio: ${e.message}")
                release()
                // This return leaves playAudio itself, so the failed player is never stored and
                // mediaPlayer keeps its earlier value.
                return
            }
        }
    }

    private fun stopPlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun deleteRecording(position: Int) {
        // Audio file path to delete
        val path = recordings[position]

        // Removing this path from the array list and updating the dataset
        recordings.removeAt(position)
        // The row that plays is stopped with its recording; a row below it moves up by one.
        if (position == playingPosition) {
            stopPlayer()
            isPlaying = false
            playingPosition = -1
        } else if (position < playingPosition) playingPosition--
        notifyItemRemoved(position)
        // With row 3 playing, deleting row 1 moves playingPosition to 2. Rebinding from position
        // onward refreshes the click handlers of the shifted rows, which captured their old
        // indices.
        notifyItemRangeChanged(position, recordings.size)

        // Deleting the audio path from the database
        val dbManager = DbManager(createActivity)
        dbManager.open()
        // The note is found by the activity's noteId. If none is found, the database is left as it
        // was, but the file below is still deleted.
        val note = dbManager.getNoteById(createActivity.noteId)
        note?.let {
            // Edits a copy and writes it back with setRecordAudio; remove drops only the first
            // entry equal to path.
            val updatedAudioList = ArrayList(it.getRecordAudio()) // Create a copy of the array list
            updatedAudioList.remove(path)
            it.setRecordAudio(updatedAudioList)
            dbManager.update(note)
        }
        dbManager.close()

        // Deleting the audio file from the filesystem
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }
    /**
     * Splits milliseconds into whole minutes and leftover seconds and drops the remaining
     * milliseconds: 125500 gives 2 minutes and 125 - 120 = 5 seconds, so "02:05". Minutes are not
     * capped, so 6000000 gives "100:00".
     */
    fun formatDuration(duration: Int): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%02d:%02d", minutes, seconds)
    }
    /**
     * Prepares the file synchronously to read its length in milliseconds and releases the player
     * on both paths. Any IOException from setDataSource or prepare yields "00:00".
     */
    fun getAudioDuration(filePath: String): String {
        val mediaPlayer = MediaPlayer()
        return try {
            mediaPlayer.setDataSource(filePath)
            mediaPlayer.prepare()
            val duration = mediaPlayer.duration
            mediaPlayer.release()
            formatDuration(duration)
        } catch (e: IOException) {
            Log.e("LOG_TAG", "getAudioDuration() failed")
            mediaPlayer.release()
            "00:00"
        }
    }
}
