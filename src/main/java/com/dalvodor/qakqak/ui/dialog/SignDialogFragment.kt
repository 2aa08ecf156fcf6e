/*
 * Shows a non-cancelable, centered sign-in dialog that lists TaskBean days in a four-column grid,
 * with a streak message and one action button. The companion's show reuses any SignDialogFragment
 * already under the "SignDialog" tag or creates one, then copies the list, the selected task, the
 * done flag and the callback into its fields. Views are built in onViewCreated through initView,
 * which creates the adapter and renders. Later show calls on an existing dialog re-render through
 * updateViews, because the adapter is then non-null. AppConfig.isUnlockAdRewarded is raised in
 * show and lowered in onDismiss.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvodor.qakqak.R
import app.util.AppConfig
import app.util.ClickThrottle
import com.dalvodor.qakqak.databinding.DialogSignBinding
import com.dalvodor.qakqak.model.bean.TaskBean
import com.dalvodor.qakqak.ui.activity.OneKeyLoginActivity
import com.dalvodor.qakqak.ui.adapter.TaskSignDialogAdapter
import com.dalvodor.qakqak.ui.base.BaseDialogFragment

class SignDialogFragment : BaseDialogFragment<DialogSignBinding>(), View.OnClickListener {

    companion object {

        fun newInstance(): SignDialogFragment {
            val args = Bundle()
            val fragment = SignDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * JvmOverloads lets Java callers omit trailing arguments, which then take the defaults
         * above. With a null, destroyed or finishing activity nothing is shown and the flag is
         * left alone, but the fields are still set on the returned instance.
         */
        @JvmStatic @JvmOverloads
        fun show(
            activity: FragmentActivity?,
            signList: List<TaskBean> = ArrayList(),
            task: TaskBean? = null,
            isAllSignDone: Boolean = false,
            listener: SignCallback? = null,
        ): SignDialogFragment {
            val currentFragment =
                activity?.supportFragmentManager?.findFragmentByTag("SignDialog")
            val dialog = (if (currentFragment is SignDialogFragment) {
                currentFragment
            } else {
                newInstance()
            })
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                // isAdded keeps a reused instance from being shown a second time under the same
                // tag.
                if (!dialog.isAdded) {
                    activity.supportFragmentManager?.let {
                        dialog.show(it, "SignDialog")
                    }
                }
                // Set only when the dialog is up and cleared in onDismiss, so the flag stays true
                // for as long as this dialog is up.
                AppConfig.isUnlockAdRewarded = true
            }

            // These assignments run after show() has queued its transaction, which commits later,
            // so a fresh dialog's onViewCreated reads these values.
            dialog.signList = signList
            dialog.task = task
            dialog.isAllSignDone = isAllSignDone
            dialog.listener = listener
            // adapter stays null until initView has run, so this re-render happens only for a
            // dialog whose views already exist; a new dialog renders from onViewCreated instead.
            if (dialog.adapter != null) {
                dialog.updateViews()
            }
            return dialog
        }

        /**
         * Dismisses only when a SignDialogFragment sits under the tag; a null activity or a
         * fragment of another type does nothing. The state-loss variant lets this run even after
         * the activity has saved its state.
         */
        fun dismissDialog(activity: FragmentActivity?) {
            val currentFragment =
                activity?.supportFragmentManager?.findFragmentByTag("SignDialog")
            val dialog = (if (currentFragment is SignDialogFragment) {
                currentFragment
            } else {
                null
            })
            if (dialog != null) dialog.dismissAllowingStateLoss()
        }
    }

    var isAllSignDone = false
    var adapter: TaskSignDialogAdapter? = null
        private set
    var task: TaskBean? = null
    var signList: List<TaskBean> = ArrayList()
    /**
     * Receives onConfirm from the action button; the dialog does not dismiss itself on that path.
     */
    var listener: SignCallback? = null

    override fun setupWindow() {
        super.setupWindow()
        dialog!!.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.windowAnimations = getAnimationStyle()
            window.attributes = params
        }
        // Because the dialog cannot be cancelled, back presses and outside taps don't close it;
        // only colseView or the button in its done state dismiss it.
        setCancelable(false)
    }

    override fun createBinding(): DialogSignBinding {
        return DialogSignBinding.inflate(layoutInflater)
    }

    /**
     * Overwrites every text it sets and reloads the adapter, so repeated calls from show leave
     * nothing from an earlier render.
     */
    private fun updateViews() {
        // counts the completed days before the first uncompleted one
        var taskCount = 0
        for (bean in signList) {
            if (bean.completeState == 0) {
                break
            }
            taskCount++
        }
        // Example: completeState values 1,1,0,1 give taskCount 2. The streak text appears only
        // when the count is nonzero, oaid is non-empty and isAllSignDone is true; otherwise the
        // text is cleared.
        if (taskCount != 0 && (AppConfig.oaid.isNotEmpty() && isAllSignDone)) {
            binding.signMessageView.text = (" ئۇلاپ $taskCount كۈن قاتناشتىڭىز ")
        } else {
            binding.signMessageView.text = ("")
        }
        // The selected key comes from task and is null when no task was passed.
        adapter?.setSelectedTaskKey(task?.taskKey)
        adapter?.setNewData(signList)

        // The label follows isAllSignDone, matching onClick, where the done state simply
        // dismisses.
        if (isAllSignDone) {
            binding.signTextView.text = ("بىلدىم")
        } else {
            binding.signTextView.text = ("يوقلىمىغا قاتنىشىش")
        }
    }

    private fun setClickListeners() {
        binding.signTextView.setOnClickListener(this)
        binding.colseView.setOnClickListener(this)
    }

    private fun initView() {
        val layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.layoutManager = layoutManager
        // the seventh item spans two columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 6) {
                    2
                } else {
                    1
                }
            }
        }
        adapter = TaskSignDialogAdapter()
        binding.recyclerView.adapter = adapter
        updateViews()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.colseView -> {
                dismissAllowingStateLoss()
            }

            R.id.signTextView -> {
                // Order matters: a missing oaid opens login first, even when isAllSignDone is
                // true. Only when an oaid is present does the done flag choose between confirm and
                // dismiss.
                when {
                    AppConfig.oaid.isNullOrEmpty() -> {
                        // When isThrottled returns true, the handler ends without acting.
                        if (ClickThrottle.isThrottled()) {
                            return
                        }
                        OneKeyLoginActivity.start(context)
                    }

                    !isAllSignDone -> {
                        if (ClickThrottle.isThrottled()) {
                            return
                        }
                        (listener)?.onConfirm()
                    }

                    else -> {
                        dismissAllowingStateLoss()
                    }
                }
            }

            else -> {// do nothing
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setClickListeners()
    }

    /**
     * Reached from both dismissal buttons and from dismissDialog, so the flag raised by show is
     * cleared here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppConfig.isUnlockAdRewarded = false
    }

    interface SignCallback {
        fun onConfirm()
    }
}
