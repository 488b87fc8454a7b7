/*
 * Lets the user either set a security question and answer or, later, use them to recover the
 * stored PIN, choosing between the two by the integer intent extra read into mode. In setup mode,
 * a spinner of seven fixed questions feeds selectedQuestion, and the confirm button writes the
 * question and answer through PrefsUtil. In any other mode, the stored question is shown as text,
 * and confirm opens a dialog that checks the typed answer. The shared fields selectedQuestion,
 * questions and mode are filled in onCreate before any listener can fire, and in setup mode back
 * presses are held until an answer is typed.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.Ads.NativeType
import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil
import com.jalrovia.notebook.notepad.R
import com.jalrovia.notebook.notepad.databinding.ActivitySecurityQuestionBinding

class SecurityQuestionActivity : AppCompatActivity() {
    lateinit var binding: ActivitySecurityQuestionBinding
    var spinner: Spinner? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecurityQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The spinner is looked up by id rather than through binding, and later code force-unwraps
        // it, so the layout must contain dynamicLockSpinner.
        spinner = findViewById(R.id.dynamicLockSpinner)
        setupBackHandling()

        AdsManager.showNativeAd(
            this,
            binding.nativeContainer,
            NativeType.SMALL_NATIVE,
            AdsManager.loadAdsResponse().googleNative
        )


        // A missing extra gives 0, which means setup mode; any other value means recovery.
        mode = intent.getIntExtra("QesNameApu", 0)
        // Starting from the stored question lets the recovery check below match without the
        // spinner being used; in setup mode the spinner listener replaces this value.
        selectedQuestion = PrefsUtil.getQuestion()
        binding.questionText.text = PrefsUtil.getQuestion()
        if (mode == 0) {
            // Mode 0: the user picks a question from the spinner and saves an answer
            binding.questionText.visibility = View.GONE
            spinner!!.visibility = View.VISIBLE
        } else {
            binding.questionText.visibility = View.VISIBLE
            spinner!!.visibility = View.GONE
        }
        binding.confirmLinear.setOnClickListener {
            if (mode == 0) {
                // The chosen question is stored before the answer is checked, so a tap with an
                // empty answer still saves the question.
                selectedQuestion?.let { PrefsUtil.setQuestion(it) }
                if (binding.answerEditText.text.toString().length == 0) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.Please_enter_details),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    PrefsUtil.setAnswer(binding.answerEditText.text.toString())
                    finish()
                }
            } else {
                Log.d("LockQuestion", "PrefsUtil.getQues(): ${PrefsUtil.getQuestion()}")
                Log.d("LockQuestion", "stringPath: $selectedQuestion")
                // Compared ignoring case, so "who is your favourite actor?" matches a stored "Who
                // is your favourite actor?".
                if (selectedQuestion.equals(PrefsUtil.getQuestion(), true)) {
                    showPasswordDialog()
                } else {
                    Log.d("LockQuestion", "Stored question does not match selected question.")
                }
            }
        }
        // The list must exist before the adapter below is built from it; the order of these adds
        // is the order shown in the spinner.
        questions = ArrayList()
        questions!!.add("Who is your favourite actor?")
        questions!!.add("What is your first mobile?")
        questions!!.add("In which city were you born?")
        questions!!.add("What's your favourite game?")
        questions!!.add("What's your favourite restaurant?")
        questions!!.add("What was the first film you saw in theater?")
        questions!!.add("Where did you go the first time you flew on a plane?")
        val adapter: ArrayAdapter<String> =
            object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, questions!!) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    // Each dropdown row gets black text, and the dropdown's parent is repainted
                    // with mainLightColor every time a row is built.
                    val tv = super.getDropDownView(position, convertView, parent) as TextView
                    tv.setTextColor(ContextCompat.getColor(this@SecurityQuestionActivity, R.color.black))
                    parent.setBackgroundColor(ContextCompat.getColor(this@SecurityQuestionActivity, R.color.mainLightColor))
                    return tv
                }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent) as TextView
                    view.setTextColor(ContextCompat.getColor(this@SecurityQuestionActivity, R.color.black))
                    return view
                }
            }
        // Dropdown rows use the same plain item layout as the collapsed spinner.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item)
        spinner!!.adapter = adapter
        spinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Items are the String questions above, so the cast holds; the choice replaces the
                // stored question loaded at start.
                selectedQuestion = parent.getItemAtPosition(position) as String
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupBackHandling() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Recovery mode leaves freely; setup mode finishes only once the answer field
                    // has text, and leaving this way does not call PrefsUtil.setAnswer.
                    if (mode != 0) {
                        finish()
                    } else {
                        if (binding.answerEditText.text.toString().length == 0) {
                            Toast.makeText(
                                this@SecurityQuestionActivity,
                                resources.getString(R.string.Please_enter_details),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            finish()
                        }
                    }
                }
            }
        )
        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Holds the question chosen in setup mode or the stored one in recovery mode; the empty start
     * value is overwritten in onCreate.
     */
    var selectedQuestion: String? = ""
    var questions: ArrayList<String>? = null
    /**
     * 0 for setup, any other value for recovery; set once in onCreate from the intent.
     */
    var mode = 0
    /**
     * Shows a full-screen dialog whose text depends on the typed answer. An answer matching the
     * stored one ignoring case, such as "paris" against a stored "Paris", shows the your_ans
     * label, " : " and the stored PIN; any other answer shows wrong_ans. The dialog is shown
     * before the check, so with an empty answer it stays open with the layout's own text while a
     * toast asks for details.
     */
    fun showPasswordDialog() {
        val openDialog = Dialog(this, R.style.FullScreenDialog)
        openDialog.setContentView(R.layout.create_dialog_password)
        openDialog.show()
        val passwordText = openDialog.findViewById<TextView>(R.id.passwordText)
        val okBtn = openDialog.findViewById<TextView>(R.id.okBtn)
        if (binding.answerEditText.text.toString().length == 0) {
            Toast.makeText(this, resources.getString(R.string.Please_enter_details), Toast.LENGTH_SHORT)
                .show()
        } else {
            if (PrefsUtil.getAnswer().equals(binding.answerEditText.text.toString(), true)) {
                passwordText.text =
                    resources.getString(R.string.your_ans) + " : " + PrefsUtil.getPin()
            } else {
                passwordText.text = resources.getString(R.string.wrong_ans)
            }
        }
        // OK only closes the dialog; the activity stays open for another attempt.
        okBtn.setOnClickListener { openDialog.dismiss() }
    }
}
