/*
 * Hosts a drawing screen where the user sketches with one of five brush types, picks stroke and
 * background colours, erases, and undoes or redoes strokes on a DrawingView. onCreate binds every
 * view, wires the listeners and then calls setupToolButtons and setupColorPickers, so the brush,
 * size and colour controls all write into drawingView.brushSettings. Undo and redo button states
 * are recalculated after each undo, redo, new stroke or clear-all. Done snapshots the canvas,
 * saves a 300 by 300 PNG under the public Pictures folder and returns its path to the caller.
 * Back, whether the system gesture or the on-screen arrow, ends the activity without a result.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.NoteAdapter.TextColorAdapter
import com.jalrovia.notebook.notepad.NoteAdapter.TextColorBgAdapter
import com.jalrovia.notebook.notepad.R
import com.jalrovia.notebook.notepad.drawview.BrushView
import com.jalrovia.notebook.notepad.drawview.DrawingView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Brush types are plain integers shared with DrawingView's settings: 0 pen, 1 pencil, 2
 * calligraphy, 3 air brush, 4 eraser, as the tool buttons below assign them.
 */
class DrawingViewActivity : AppCompatActivity() {
    private lateinit var drawingView: DrawingView
    private lateinit var brushView: BrushView
    private lateinit var sizeSeekBar: SeekBar
    private lateinit var eraserSizeSeekBar: SeekBar
    private lateinit var redoButton: ImageView
    private lateinit var undoButton: ImageView
    private lateinit var eraserImageView: ImageView
    private lateinit var colorBgRecyclerView: RecyclerView
    private lateinit var colorRecyclerView: RecyclerView
    private lateinit var backButton: ImageView
    private lateinit var doneButton: ImageView
    private lateinit var penButton: ImageView
    private lateinit var pencilButton: ImageView
    private lateinit var airBrushButton: ImageView
    private lateinit var calligraphyButton: ImageView
    private lateinit var eraserButton: ImageView
    private var selectedColorIndex = 0
    private lateinit var eraseAllText: TextView
    private lateinit var eraserPanel: RelativeLayout
    private lateinit var colorPanel: RelativeLayout
    private lateinit var bannerContainer: FrameLayout

    /**
     * Both colour rows use these 36 entries. Some are eight-digit ARGB and some six-digit RGB.
     * Color.parseColor reads the six-digit ones as fully opaque, so every swatch draws solid.
     * Index 0 is black and index 1 is white.
     */
    val colorPalette = arrayOf(
        "#FF000000",
        "#FFFFFFFF",
        "#FF850D",
        "#69F0AE",
        "#CCFF90",
        "#F4FF81",
        "#FFE57F",
        "#FF9E80",
        "#d1694a",
        "#E65100",
        "#8B4513",
        "#FFE4C4",
        "#ae806e",
        "#da8d8d",
        "#ffc000",
        "#d8ff00",
        "#7C4DFF",
        "#18d7be",
        "#184fbd",
        "#f3f000",
        "#FF0000",
        "#ff00c6",
        "#d91d5f",
        "#b8c847",
        "#67bb43",
        "#808000",
        "#1dd98c",
        "#c2da8d",
        "#41b691",
        "#4182b6",
        "#4149b6",
        "#7641b6",
        "#b741a7",
        "#c54657",
        "#FF4081",
        "#808080"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawing_view)
        bannerContainer = findViewById(R.id.bannerContainer)
        drawingView = findViewById(R.id.drawingView)
        // Undo and redo history is switched on before any listener that queries the undo or redo
        // stacks is attached.
        drawingView.setUndoAndRedoEnable(true)
        brushView = findViewById(R.id.brushView)
        colorRecyclerView = findViewById(R.id.colorRecyclerview)
        colorBgRecyclerView = findViewById(R.id.colorBgRecyclerview)
        doneButton = findViewById(R.id.imageDone)
        sizeSeekBar = findViewById(R.id.sizeSeekBar)
        redoButton = findViewById(R.id.redoBtn)
        undoButton = findViewById(R.id.undoBtn)
        penButton = findViewById(R.id.pen)
        pencilButton = findViewById(R.id.pencil)
        eraserButton = findViewById(R.id.eraser)
        calligraphyButton = findViewById(R.id.calligraphy)
        airBrushButton = findViewById(R.id.airBrush)
        eraserSizeSeekBar = findViewById(R.id.eraserSizeSeekBar)
        eraseAllText = findViewById(R.id.eraserAll)
        eraserImageView = findViewById(R.id.eraserImageView)
        eraserPanel = findViewById(R.id.eraserRelativeMain)
        colorPanel = findViewById(R.id.colorRelativeMain)
        backButton = findViewById(R.id.back)

        // The ad banner goes into its own container, so it never overlaps the drawing surface.
        AdsManager.showBanner(this, bannerContainer)




        setupBackButton()

        brushView.setDrawingView(drawingView)
        // Set up onClickListener for the "DONE" button
        doneButton.setOnClickListener {
            // The snapshot is taken from the live view at tap time. saveScreenshot finishes the
            // activity only when the PNG was fully written.
            val screenshotBitmap = captureViewBitmap(drawingView)
            saveScreenshot(screenshotBitmap)

        }
        undoButton.setOnClickListener {
            drawingView.undo()

            // Both buttons are recomputed from the stacks rather than toggled. After undoing the
            // last step, undo greys out, and redo becomes available.
            undoButton.isEnabled = !drawingView.isUndoStackEmpty()
            redoButton.isEnabled = !drawingView.isRedoStackEmpty()
        }
        redoButton.setOnClickListener {
            drawingView.redo()

            undoButton.isEnabled = !drawingView.isUndoStackEmpty()
            redoButton.isEnabled = !drawingView.isRedoStackEmpty()
        }
        // A new stroke always leaves something to undo. The buttons are set as though nothing is
        // left to redo.
        drawingView.setOnDrawListener(object : DrawingView.OnDrawListener {
            override fun onDraw() {
                undoButton.isEnabled = true
                redoButton.isEnabled = false
            }
        })


        // Set the maximum value for SeekBars
        sizeSeekBar.max = 100
        // Progress 0 to 100 maps linearly to a brush size of 0.0 to 1.0. For example, 37 becomes
        // 0.37 for whichever brush is currently selected.
        sizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val brushSettings = drawingView.brushSettings
                brushSettings.setSelectedBrushSize(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        eraserSizeSeekBar.max = 100
        eraserSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val brushSettings = drawingView.brushSettings

                // This bar only takes effect while the eraser (type 4) is selected. Dragging it
                // with any other brush leaves both the size and the preview unchanged.
                if (brushSettings.getSelectedBrush() == 4) {
                    drawingView.brushSettings.setSelectedBrushSize(progress / 100f)
                    // Update eraser image size
                    resizeEraserImage(progress)
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        eraseAllText.setOnClickListener {
            // The buttons are updated only when clear() reports that it actually cleared
            // something. A failed or empty clear leaves their previous states in place.
            if (drawingView.clear()) {
                undoButton.isEnabled = true
                redoButton.isEnabled = false
            }
        }

        // Call the setup methods for tool (Brush selection) and color pickers
        setupToolButtons()
        setupColorPickers()
    }

    private fun setupBackButton() {
        // The callback is tied to this activity's lifecycle. Any back press ends the screen with
        // the default RESULT_CANCELED, since no result is set.
        val callback = object : OnBackPressedCallback(true /* enabled */) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        // Back button in the layout
        backButton.setOnClickListener {
            // The on-screen arrow goes through the dispatcher, so it takes exactly the same path
            // as the system back gesture.
            onBackPressedDispatcher.onBackPressed()
        }
    }


    private fun captureViewBitmap(view: View): Bitmap {
        // The view must already be laid out. A width or height of 0 makes Bitmap.createBitmap
        // throw.
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // draw() on a non-null background yields Unit, so the elvis branch runs only when the view
        // has no background drawable. In that case the bitmap is filled with white first.
        view.background?.draw(canvas)
            ?: canvas.drawColor(Color.WHITE)// Fill with white when there is no background
        // The strokes are drawn on top of the background pass, so the saved image shows both
        // layers.
        view.draw(canvas)
        return bitmap
    }

        private fun saveScreenshot(bitmap: Bitmap) {
            val thumbSize = 300
            // The snapshot is always forced to 300 by 300, whatever the view's aspect ratio. For
            // example, a 1080 by 1600 view is squeezed more vertically than horizontally.
            val mainBmp = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true)
            val outputDirectory =
                File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ), "draw image"
                )
            if (!outputDirectory.exists()) {
                outputDirectory.mkdirs()
            }
            val timestamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "DrawingViewScreenshot_$timestamp.png"
            val outputPath = File(outputDirectory, fileName).absolutePath
            try {
                val file = File(outputPath)
                val out = FileOutputStream(file)
                // PNG is lossless, so the quality value of 100 is ignored. The returned flag is
                // checked once the stream is closed.
                val written = mainBmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
                // The caller gets the path only once the whole PNG is on disk.
                if (!written) throw IOException("PNG not written: $outputPath")
                val resultIntent = Intent()
                // The caller reads the saved file's absolute path from the "selectedDrawPath"
                // extra together with RESULT_OK.
                resultIntent.putExtra("selectedDrawPath", file.absolutePath)
                setResult(RESULT_OK, resultIntent)
                finish()
            } catch (e: IOException) {
                Log.e("TAG", "saveBitmap: " + e.message)
                Toast.makeText(this, getString(R.string.Error), Toast.LENGTH_SHORT).show()
            }
        }


        private fun applyBrushType(brushType: Int) {
            val brushSettings = drawingView.brushSettings
            brushSettings.setSelectedBrush(brushType)
            // Switching brushes moves the size bar to the new brush's stored size. For example,
            // 0.254 times 100 is 25.4, which rounds to progress 25. This assignment fires the size
            // bar's listener, which writes 0.25 back to the same brush.
            val progress = (brushSettings.getSelectedBrushSize() * 100).roundToInt()
            sizeSeekBar.progress = progress
        }

        private fun setupToolButtons() {
            penButton.setOnClickListener {
                colorPanel.visibility = View.VISIBLE
                eraserPanel.visibility = View.GONE

                // Each tool handler sets all five icons: the tapped one gets its icon_select_
                // variant and the others get their plain one, so exactly one tool appears
                // highlighted.
                airBrushButton.setImageResource(R.drawable.icon_draw_1)
                calligraphyButton.setImageResource(R.drawable.icon_draw_2)
                penButton.setImageResource(R.drawable.icon_select_draw_3)
                pencilButton.setImageResource(R.drawable.icon_draw_4)
                eraserButton.setImageResource(R.drawable.icon_draw_5)

                // The drawing tools show the colour panel and hide the eraser panel. The eraser
                // does the reverse.
                applyBrushType(0)
            }
            pencilButton.setOnClickListener {
                colorPanel.visibility = View.VISIBLE
                eraserPanel.visibility = View.GONE

                airBrushButton.setImageResource(R.drawable.icon_draw_1)
                calligraphyButton.setImageResource(R.drawable.icon_draw_2)
                penButton.setImageResource(R.drawable.icon_draw_3)
                pencilButton.setImageResource(R.drawable.icon_select_draw_4)
                eraserButton.setImageResource(R.drawable.icon_draw_5)

                applyBrushType(1)
            }
            airBrushButton.setOnClickListener {
                colorPanel.visibility = View.VISIBLE
                eraserPanel.visibility = View.GONE

                airBrushButton.setImageResource(R.drawable.icon_select_draw_1)
                calligraphyButton.setImageResource(R.drawable.icon_draw_2)
                penButton.setImageResource(R.drawable.icon_draw_3)
                pencilButton.setImageResource(R.drawable.icon_draw_4)
                eraserButton.setImageResource(R.drawable.icon_draw_5)
                // The air brush maps to type 3, even though its icons are numbered 1.
                applyBrushType(3)
            }
            calligraphyButton.setOnClickListener {
                colorPanel.visibility = View.VISIBLE
                eraserPanel.visibility = View.GONE

                airBrushButton.setImageResource(R.drawable.icon_draw_1)
                calligraphyButton.setImageResource(R.drawable.icon_select_draw_2)
                penButton.setImageResource(R.drawable.icon_draw_3)
                pencilButton.setImageResource(R.drawable.icon_draw_4)
                eraserButton.setImageResource(R.drawable.icon_draw_5)

                applyBrushType(2)
            }
            eraserButton.setOnClickListener {
                // Colours do not apply to the eraser, so its size panel replaces the colour row.
                colorPanel.visibility = View.GONE
                eraserPanel.visibility = View.VISIBLE

                airBrushButton.setImageResource(R.drawable.icon_draw_1)
                calligraphyButton.setImageResource(R.drawable.icon_draw_2)
                penButton.setImageResource(R.drawable.icon_draw_3)
                pencilButton.setImageResource(R.drawable.icon_draw_4)
                eraserButton.setImageResource(R.drawable.icon_select_draw_5)

                // applyBrushType moves sizeSeekBar, not eraserSizeSeekBar. The eraser's own bar
                // and its preview image keep their last positions.
                applyBrushType(4)
            }
        }

        private fun setupColorPickers() {
            colorRecyclerView.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            val defaultColorIndex = 0
            selectedColorIndex = defaultColorIndex
            // Tapping a swatch parses its hex string and sets it as the stroke colour. Strokes
            // already drawn keep their colours.
            val colorAdapter = TextColorAdapter(
                this,  // context
                colorPalette,
                defaultColorIndex
            ) { colorValue: String, position: Int ->
                val color = Color.parseColor(colorValue)
                drawingView.brushSettings.setColor(color)
            }
            colorRecyclerView.adapter = colorAdapter

            colorBgRecyclerView.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            // This adapter gets index 1, the white entry, where the stroke adapter gets
            // defaultColorIndex 0, the black one.
            val colorBgAdapter = TextColorBgAdapter(
                this,  // context
                colorPalette,
                1
            ) { colorValue: String, position: Int ->
                val color = Color.parseColor(colorValue)
                // Background swatches change only the canvas background, which captureViewBitmap
                // paints beneath the strokes.
                drawingView.setDrawingBackground(color)
            }

            colorBgRecyclerView.adapter = colorBgAdapter
        }

        fun resizeEraserImage(progress: Int) {
            // Calculate new size based on progress
            val baseSize = 90
            // Integer arithmetic keeps the preview between 10 and 100 pixels. For example,
            // progress 50 gives 90 * 50 / 100 + 10 = 55, and progress 33 gives 2970 / 100 = 29,
            // plus 10, which is 39.
            val newSize = baseSize * progress / 100 + 10
            eraserImageView.layoutParams.width = newSize
            eraserImageView.layoutParams.height = newSize
            // The layout params are changed in place, so a new layout pass is requested for the
            // new size to show.
            eraserImageView.requestLayout()
        }
    }
