/*
 * Displays the item held in the shared video LiveData. When its fileType is 1, it shows a
 * three-column grid of the comma-separated download URLs and a batch-download button; any other
 * fileType shows only the title text. Tapping a grid image opens a preview dialog fragment for
 * that URL. The companion's startBatchDownload builds a non-cancelable progress dialog and stores
 * its views in this fragment's lateinit fields. It then drives them from ImageDownloader's
 * progress, success and error callbacks, so those fields must be assigned before any callback
 * reads them.
 */
package com.rensalor.qushuiyin.ui.video

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.rensalor.qushuiyin.R
import com.rensalor.qushuiyin.components.ActionClickListener
import com.rensalor.qushuiyin.components.ImageAdapter
import com.rensalor.qushuiyin.components.ImagePreviewFragment
import com.rensalor.qushuiyin.databinding.FragmentPreviewImageBinding
import com.rensalor.qushuiyin.model.Video
import com.rensalor.qushuiyin.util.DialogHelper
import com.rensalor.qushuiyin.util.ImageDownloader

class PreviewImageFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; every binding!! below relies on being called
     * between those two points.
     */
    private var binding: FragmentPreviewImageBinding? = null
    /**
     * These three fields are assigned only by startBatchDownload, so reading them before it runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: AlertDialog
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        binding = FragmentPreviewImageBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    public override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        val activity: FragmentActivity = requireActivity()
        // The ViewModel is scoped to the activity, so this fragment sees the same video LiveData
        // as the other fragments of that activity.
        val model: VideoViewModel = ViewModelProvider(activity).get(VideoViewModel::class.java)
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // emission rebuilds the layout manager, adapter and button listener from scratch.
        model.video.observe(getViewLifecycleOwner(), object : Observer<Video?> {
            override fun onChanged(value: Video?) {
                // The observer expects a non-null Video. Posting null to video throws here.
                val video: Video = value!!
                if (video.fileType == 1) {
                    // 处理多图片显示逻辑
                    binding!!.actionButton.setVisibility(android.view.View.VISIBLE)
                    binding!!.imageList.setVisibility(android.view.View.VISIBLE)
                    binding!!.titleText.setVisibility(android.view.View.GONE)
                    // For example, "a,b,c" gives three URLs, which fill one grid row of three; an
                    // empty downloadUrl gives a list holding one empty string, not an empty list.
                    val imageUrls: List<String> = video.downloadUrl.split(",")

                    binding!!.imageList.setLayoutManager(
                        GridLayoutManager(
                            getContext(),
                            3
                        )
                    )
                    binding!!.imageList.setAdapter(
                        ImageAdapter(
                            imageUrls,
                            { imageUrl: String ->
                                val imagePreviewFragment: ImagePreviewFragment = ImagePreviewFragment()
                                val bundle: android.os.Bundle = android.os.Bundle()
                                // The tapped URL reaches the preview fragment only through this
                                // "image_url" argument.
                                bundle.putString("image_url", imageUrl)
                                imagePreviewFragment.setArguments(bundle)
                                imagePreviewFragment.show(
                                    activity.getSupportFragmentManager(),
                                    "image_preview"
                                )
                            })
                    )
                    // Action 4 is ActionClickListener's batch download of these images.
                    binding!!.actionButton.setOnClickListener(
                        ActionClickListener(
                            4, this@PreviewImageFragment, imageUrls
                        )
                    )
                } else {
                    // 显示视频
                    binding!!.titleText.setVisibility(android.view.View.VISIBLE)
                    binding!!.actionButton.setVisibility(android.view.View.GONE)
                    binding!!.imageList.setVisibility(android.view.View.GONE)
                }
            }
        })
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun startBatchDownload(fragment: PreviewImageFragment, imageUrls: List<String>) {
            // 显示进度对话框
            val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.getContext())
            // The layout is inflated with a null parent because the dialog, not a view tree, will
            // host it.
            val view: android.view.View = fragment.getLayoutInflater().inflate(R.layout.progress_dialog, null)

            // 在对话框中获取进度条和进度文本视图
            fragment.progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
            fragment.progressText = view.findViewById<TextView>(R.id.progressText)

            builder.setView(view)
            // Because the dialog is not cancelable, it stays on screen until the success or error
            // callback dismisses it.
            builder.setCancelable(false)
            //创建 AlertDialog 对象
            fragment.progressDialog = builder.create()
            fragment.progressDialog.show() // 显示对话框


            // The activity is resolved now, while the fragment is attached, because
            // requireActivity throws once it is detached; the error callback reuses this
            // reference.
            val activity: FragmentActivity = fragment.requireActivity()

            // 使用传入的图片URL数组进行批量下载
            val downloader: ImageDownloader =
                ImageDownloader(fragment.requireContext())
            downloader.downloadImagesWithProgress(imageUrls, { currentCount, totalCount ->
                println("正在下载第 " + currentCount + " 张，总共 " + totalCount + " 张")
                // 更新进度条
                val progress: Int = currentCount * 100 / totalCount
                fragment.progressBar.setProgress(progress)
                fragment.progressText.setText("正在下载第 " + currentCount + " 张，总共 " + totalCount + " 张")
            }, { savedPaths ->
                fragment.progressDialog.dismiss() // 关闭进度对话框
                // 处理成功下载的图片路径
                Toast.makeText(
                    fragment.getContext(),
                    "图片下载成功",
                    Toast.LENGTH_SHORT
                ).show()
                // The saved paths are only logged here; the user sees just the toast above.
                println("所有图片下载完成：")
                for (path in savedPaths) {
                    println("Image saved at: " + path)
                }
            }, { e ->
                fragment.progressDialog.dismiss() // 关闭进度对话框
                // 处理错误
                DialogHelper.showMessageDialog(
                    activity,
                    "下载图片时发生错误: " + e.message
                )
            })
        }
    }
}
