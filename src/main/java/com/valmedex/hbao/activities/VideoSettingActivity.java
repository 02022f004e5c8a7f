/*
 * Lets the user title and publish a local video named by the Intent extras url, type and duration.
 * initUI previews it with a standard controller and saves an extracted frame as a JPEG thumbnail.
 * On publish the title and agreement box are checked and the inputs locked, then uploadFiles sends
 * the video, then the thumbnail, storing each returned link in the PublishRequest before publish
 * submits it. A failure at any step dismisses the loading dialog and unlocks the inputs.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityVideoSettingBinding;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import com.valmedex.hbao.networds.requests.PublishRequest;
import com.valmedex.hbao.utils.FileUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.mb.adsdk.interfaces.MbUploadListener;
import com.mb.adsdk.tools.MbUpLoadFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.EventAction;
import unnamed.ProtocolType;
import unnamed.ResponseCallback;
import unnamed.TaskApi;
import org.greenrobot.eventbus.EventBus;

/**
 * 视频设置发布
 */
public class VideoSettingActivity extends BaseActivity {
    public ActivityVideoSettingBinding binding;
    /**
     * Local video path; the preview, the frame extraction and the video upload all read it.
     */
    public String url;
    /**
     * Built in initUI with duration and type, then given the name on click and the two upload
     * links before publish sends it.
     */
    public PublishRequest request;
    public int type;
    /**
     * Set only by saveThumbnail, so it stays null when no frame could be extracted; the image
     * upload reads it as is.
     */
    public String thumbnailPath;

    //提取视频帧
    public final Bitmap extractFrame(String videoPath) {
        // Returns null when the source cannot be read or yields no frame; getFrameAtTime without a
        // time lets the retriever choose the frame, and release runs in every case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return frame;
    }

    @Override
    public View getContentViewId() {
        binding = ActivityVideoSettingBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    public final void saveThumbnail(Bitmap thumbnail) {
        // Millisecond timestamp names keep successive saves from overwriting each other.
        String fileName = System.currentTimeMillis() + ".jpg"; // 文件名可以根据业务需求修改
        File file = new File(FileUtils.getImageDirectory(), fileName);
        // thumbnailPath is set before the write, so it names the file even when compress or the
        // stream fails and the exception is only printed.
        thumbnailPath = FileUtils.getImageDirectory().getAbsolutePath() + "/" + fileName;
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bufferedOutputStream); // 质量可以根据需求调整
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, PUBLISH_SUCCESS is posted, the server message is shown and the screen closes. On
     * failure, the loading dialog is dismissed and the inputs open again.
     */
    public final void publish() {
        TaskApi.publishVideo(request, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                dismissLoadingDialog();
                EventBus.getDefault().post(EventAction.PUBLISH_SUCCESS);
                ToastUtils.showTitleToast(msg);
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                dismissLoadingDialog();
                unlock();
                ToastUtils.showTitleToast(msg);
            }
        });

    }

    /** After a failed upload or publish the inputs open again for another try. */
    public final void unlock() {
        binding.etTitle.setEnabled(true);
        binding.cbAgree.setEnabled(true);
        binding.btPublish.setText("发布");
        binding.btPublish.setEnabled(true);
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.video_title, 0, View.GONE);
        url = getIntent().getStringExtra("url");
        // A missing type or duration defaults to 0; both are only copied into request.
        type = getIntent().getIntExtra("type", 0);
        int duration = getIntent().getIntExtra("duration", 0);
        request = new PublishRequest();
        request.setDuration(duration);
        request.setType(type);
        setupPlayer();
        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The 30 is only shown in the counter; nothing in this class enforces it.
                binding.tvCount.setText(binding.etTitle.getText().length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void initViewListener() {
        binding.btPublish.setOnClickListener(this);
        // onClick has no branch for the player view's id, so its clicks end there.
        binding.videoView.setOnClickListener(this);
        binding.tvVideoProtol.setOnClickListener(this);
    }

    public final void setupPlayer() {
        // Orientation switching and seeking are enabled; the frame is extracted on the calling
        // thread before the player is set up, and appears in the PrepareView thumb.
        StandardVideoController vc = new StandardVideoController(this);
        vc.setEnableOrientation(true);
        PrepareView prepareView = new PrepareView(this);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Bitmap bitmap = extractFrame(url);
        // An unreadable video gives no frame: nothing to show or save.
        if (bitmap != null) {
            thumb.setImageBitmap(bitmap);
            saveThumbnail(bitmap);
        }
        vc.addControlComponent(prepareView);
        vc.addControlComponent(new CompleteView(this));
        vc.addControlComponent(new ErrorView(this));
        vc.addControlComponent(new TitleView(this));
        vc.addControlComponent(new VodControlView(this));
        vc.addControlComponent(new GestureView(this));
        vc.setCanChangePosition(true);
        binding.videoView.setVideoController(vc);
        binding.videoView.setUrl(url);
        binding.videoView.start();
    }

    /**
     * The chain is strictly ordered: the image upload starts only from the video upload's success
     * and publish only from the image's, so request holds both links when sent; the dialog shown
     * here is dismissed by whichever step ends the chain.
     */
    public final void uploadFiles() {
        showLoadingDialog();
        new MbUpLoadFile(this, "video", url, new MbUploadListener() {

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                unlock();
                ToastUtils.showTitleToast("上传失败");
            }

            @Override
            public void success(String link) {
                //视频地址
                request.setFilePath(link);
                new MbUpLoadFile(VideoSettingActivity.this, "image", thumbnailPath, new MbUploadListener() {

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        unlock();
                        ToastUtils.showTitleToast("上传失败");
                    }

                    @Override
                    public void success(String link) {
                        request.setThumbnail(link);
                        //发布短视频
                        publish();
                    }
                }).uploadFile();
            }
        }).uploadFile();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_backBlackBase) {
            finish();
        } else if (id == R.id.tv_video_protol) {
            startActivity(new Intent(this, ProtocolActivity.class)
                    .putExtra("protocolType", ProtocolType.Privacy.getValue()));
        } else if (id == R.id.bt_publish) {
            // The title is trimmed first, so a whitespace-only title counts as empty.
            String name = binding.etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请输入标题");
                return;
            }
            if (!binding.cbAgree.isChecked()) {
                ToastUtils.showToast("请同意快领红包短视频用户协议");
                return;
            }
            request.setName(name);
            // Locking the inputs before uploading keeps a second tap from starting another upload
            // chain; unlock reopens them on any failure.
            binding.etTitle.setEnabled(false);
            binding.cbAgree.setEnabled(false);
            binding.btPublish.setText("正在上传视频...");
            binding.btPublish.setEnabled(false);
            uploadFiles();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the preview player when the screen is destroyed.
        binding.videoView.release();
    }
}
