/*
 * Collects a feedback message, a contact field and an optional image, and hands them to the
 * user-center presenter on submit. onLazyLoad wires the click listeners and two text watchers,
 * which keep the submit button enabled only while both text fields hold text and cap the message
 * at maxLength characters. Tapping the upload prompt opens a picker dialog that launches
 * ImageSelector with request code 100. onActivityResult then takes the first selected path,
 * compresses it with Luban and stores the result in selectedImage, which the delete confirmation
 * clears again. When the presenter reports success through onFeedbackSubmitted, the hosting
 * activity is finished.
 */
package com.lanlatra.video.profile.tab

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.view.lazy.binding.bindBaseView
import cn.dradera.skin2.SkinManager
import com.donkingliang.imageselector.utils.ImageSelector
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.SimpleTextWatcher
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.widget.ClearableEditText
import com.lanlatra.basic.widget.PressableTextView
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.modules_user.R
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

@BindPresenter(UserCenterPresenter::class)
class FeedbackFragment :
  BaseFragment(R.layout.fragment_feedback), View.OnClickListener, UserCenterView {
  private val problemEditText: EditText by bindBaseView(R.id.et_problem)
  private val limitTextView: TextView by bindBaseView(R.id.tv_limit)

  private val submitButton: TextView by bindBaseView(R.id.tv_submit)
  private val uploadImgText: PressableTextView by bindBaseView(R.id.tv_upload_img)
  private val uploadImageView: ImageView by bindBaseView(R.id.iv_upload_img)
  private val contactEditText: ClearableEditText by bindBaseView(R.id.et_contact_information)
  private val uploadLayout: FrameLayout by bindBaseView(R.id.fl_upload)
  private val deleteButton: ImageView by bindBaseView(R.id.iv_delete_upload_img)

  private val presenter by PresenterFactory.create<UserContract>(this)

  /**
   * Compressed image to attach; null means the feedback is sent without an image. It is set only
   * by Luban's onSuccess and cleared only by the delete confirmation.
   */
  private var selectedImage: File? = null

  /**
   * Character cap for the problem text, used both for truncation in afterTextChanged and for the
   * counter, which reads like "120/300".
   */
  val maxLength = 300

  /**
   * Luban filter: empty paths and paths ending in .gif in any letter case (so "A.GIF" too) return
   * false and are kept out of compression.
   */
  private fun isNotGifPath(path: String?) = !TextUtils.isEmpty(path) &&
    !path!!.toLowerCase(Locale.getDefault()).endsWith(".gif")

  /**
   * Asks before dropping the attached image. On confirm it clears selectedImage so the next submit
   * sends none, hides the preview frame, blanks the image and brings back the upload prompt. Both
   * the delete button and a long press on the preview lead here.
   */
  private fun showDeleteConfirm() {
    val context = this.context
    val confirmDialog =
      CommonDialog(context).apply {
        setConfirmText(getStringRes(context, R.string.confirm))
        setCancelText(getStringRes(context, R.string.cancel))
        setDeleteText("删除")
        setTitle("是否删除该图片？")
        setConfirmListener {
          selectedImage = null
          uploadLayout.visibility = View.GONE
          uploadImageView.setImageDrawable(null)
          uploadImgText.visibility = View.VISIBLE
          dismiss()
        }
        setCancelListener {
          dismiss()
        }
      }
    confirmDialog.show()
  }


  /**
   * Builds the source menu: a non-clickable header, then two items that pass 1 (take picture) or 2
   * (album) to selectedListener and close the menu. Item text colors come from the current skin's
   * color 1.
   */
  private fun createPickerDialog(selectedListener: ((`when`: Int) -> Unit)): CommentMenuDialog {
    val c = context
    return CommentMenuDialog(c).apply {
      addItem(
          CommentMenuDialog.MenuItem().apply {
            setTitleRes(R.string.upload_image)
            setClickable(false)
            setTitleColorRes(R.color.colorDefaultSubText)
          }
      )
      val skin = SkinManager.getInstance().currentSkin
      val textColor = skin.getColor(1)
      addItem(CommentMenuDialog.MenuItem().apply {
        setTitleRes(R.string.take_picture)
        setTitleColor(textColor)
        setOnClickListener {
          selectedListener(1)
          dismiss()
        }
      })

      addItem(CommentMenuDialog.MenuItem().apply {
        setTitleRes(R.string.album)
        setTitleColor(textColor)
        setOnClickListener {
          selectedListener(2)
          dismiss()
        }
      })
    }
  }

  /**
   * Enabled only when both the problem and contact fields are non-empty; both text watchers call
   * this, so an edit to either field re-evaluates it.
   */
  private fun updateSubmitState() {
    submitButton.isEnabled = !problemEditText.text.isNullOrEmpty() && !contactEditText.text.isNullOrEmpty()
  }

  /**
   * Presenter callback after a successful send; it closes the whole hosting activity, not just
   * this fragment.
   */
  override fun onFeedbackSubmitted() {
    ActivityUtils.getActivity(context).finish()
  }

  /**
   * Wires every click, long-click and text listener; until this runs, none of the controls react.
   */
  override fun onLazyLoad() {
    uploadImgText.setOnClickListener(this)
    uploadImageView.setOnClickListener(this)
    submitButton.setOnClickListener(this)
    deleteButton.setOnClickListener(this)
    contactEditText.addTextChangedListener(object : SimpleTextWatcher() {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateSubmitState()
      }
    })

    // onTextChanged records the current text, then afterTextChanged enforces maxLength and
    // refreshes the counter. This relies on TextWatcher calling onTextChanged before
    // afterTextChanged.
    problemEditText.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        currentCharSequence = s
        updateSubmitState()
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      @SuppressLint("SetTextI18n")
      override fun afterTextChanged(s: Editable) {
        // Caret positions are read after the edit, so selectionStart - 1 is the last character
        // inserted.
        selectionStart = problemEditText.selectionStart
        selectionEnd = problemEditText.selectionEnd
        // over the limit: drop the character just typed
        if (currentCharSequence.length > maxLength) {
          // With maxLength 300 and the caret at 301 after typing, this deletes index 300 to 301
          // and leaves 300 characters. setText then re-enters this watcher, which recounts the
          // shortened text.
          s.delete(selectionStart - 1, selectionEnd)
          val tempSelection: Int = selectionEnd
          problemEditText.setText(s)
          problemEditText.setSelection(tempSelection)
        }
        limitTextView.text = currentCharSequence.length.toString() + "/" + maxLength
      }

      // State shared by the three callbacks of this anonymous watcher.
      var currentCharSequence: CharSequence = ""
      var selectionStart: Int = 0
      var selectionEnd: Int = 0
    }
    )
    uploadImageView.setOnLongClickListener {
      showDeleteConfirm()
      true
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only results with request code 100 are handled, the code both ImageSelector launches in
    // onClick use. A null data intent is ignored.
    if (requestCode == 100) {
      data?.let {
        // Only the first entry of the select_result list is used, which matches the single-image
        // selection.
        val path = ListUtils.getOrNull(it.getStringArrayListExtra("select_result"), 0)

        // compress the picked image before showing it
        Luban.with(context)
          .load(path)
          .ignoreBy(100)
          .setTargetDir(StorageUtil.getTempDir().absolutePath)
          .filter(::isNotGifPath)
          .setCompressListener(object : OnCompressListener {
            override fun onStart() {

            }

            // Runs once compression finishes: it stores the compressed file for submission and
            // swaps the upload prompt for the preview.
            override fun onSuccess(file: File) {
              selectedImage = file
              uploadLayout.visibility = View.VISIBLE
              uploadImgText.visibility = View.GONE
              ImageLoadUtil.loadImage(uploadImageView, file) {
                centerCrop().placeholder(R.drawable.ic_default_head_img)
              }
            }

            // On failure selectedImage keeps its previous value, so an image attached earlier
            // stays attached.
            override fun onError(e: Throwable) {
              ToastUtils.makeAndShowToast(context, "图片处理失败")
            }
          })
          .launch()
      }
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.tv_submit -> {
        // Sends both texts as they are, plus selectedImage, which may be null. The button is
        // enabled only while both texts are non-empty.
        presenter.sendFeedback(
          problemEditText.text.toString(),
          contactEditText.text.toString(),
          selectedImage
        )

      }
      R.id.tv_upload_img -> {
        createPickerDialog {
          // Any value other than 1 opens the single-image album picker with preview and no camera
          // entry; 1 opens camera-only capture. Both return to onActivityResult under code 100.
          if (it != 1) {
            ImageSelector.builder()
              .useCamera(false)
              .setSingle(true)
              .canPreview(true)
              .start(this@FeedbackFragment, 100)
          } else {
            ImageSelector.builder()
              .onlyTakePhoto(true)  // 设置是否使用拍照
              .start(this@FeedbackFragment, 100)
          }
        }.show()
      }

      R.id.iv_upload_img -> {
      }
      R.id.iv_delete_upload_img -> {
        showDeleteConfirm()
      }
    }
  }

}
