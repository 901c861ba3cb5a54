/*
 * Lets a user photograph homework pages and upload them. Tapping add_photo creates an empty JPEG
 * with a random name under the external storage formats directory and launches the camera, which
 * writes into that file. When the camera returns, the same Uri goes to a crop activity, and the
 * crop result is decoded from picPath into bitmaps while picPath itself goes into pics. The grid
 * shows bitmaps through PhotoAdapter, and the ok button posts every path in pics to the upload
 * url, then closes the screen once the server answers. photoUri, picPath and myPic are set again
 * on each capture, so each new capture overwrites them.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.adapters.PhotoAdapter;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.ownview.NoScrollGridView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;
import com.galtevel.android_edu_parents.activity.util.Bimp;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.FileUtils;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class PaiZhaoActivity extends BaseActivity implements View.OnClickListener {
    private HttpUtil httpUtil = new HttpUtil();
    private ImageView add_photo;
    private String url = DataUtil.imgBase + "/api.img.upload.do";
    private NoScrollGridView gridView;
    private PhotoAdapter photoAdapter;
    private Uri photoUri;
    private String picPath = "";
    private File myPic = null;
    /**
     * Request codes: a camera result leads to cropping, and code 0 is used both for a gallery pick
     * and for the crop, so both land in the branch that loads picPath.
     */
    private final int PIC_FROM_CAMERA = 1;
    private final int PIC_FROM_LOCALPHOTO = 0;
    private RelativeLayout zuodetail;
    private TextView ok;
    private String sendid;
    private String lasttime;
    private TextView time;
    private String name;
    private TextView title;
    private LoadingDialog loadingDialog;
    /**
     * pics and bitmaps are appended together in onActivityResult, so index i in each refers to the
     * same photo; bitmaps feeds the grid and pics feeds the upload.
     */
    private List<String> pics = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_zhao);
        // SendID and name are passed on to WorkerDetailActivity; lasttime and name are also shown
        // in the header.
        sendid = getIntent().getStringExtra("SendID");
        lasttime = getIntent().getStringExtra("lasttime");
        name = getIntent().getStringExtra("name");
        initView();
    }

    public void initView() {
        loadingDialog = new LoadingDialog(this, "");
        zuodetail = (RelativeLayout) findViewById(R.id.zuodetail);
        zuodetail.setOnClickListener(this);
        gridView = (NoScrollGridView) findViewById(R.id.photos);
        add_photo = (ImageView) findViewById(R.id.add_photo);
        add_photo.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        time = (TextView) findViewById(R.id.time);
        time.setText(lasttime);
        title = (TextView) findViewById(R.id.title);
        title.setText("[" + name + "]-作业标题");
        photoAdapter = new PhotoAdapter(this, bitmaps);
        gridView.setAdapter(photoAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                loadingDialog.show();
                // Both listeners are set before the empty check so they are in place for the
                // request below; on the empty path the dialog shown above is dismissed again.
                httpUtil.setFailListener(new HttpUtil.FailListener() {
                    @Override
                    public void Fail() {
                        loadingDialog.dismiss();
                        Toast.makeText(PaiZhaoActivity.this, "上传失败，服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
                httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
                    @Override
                    public void Success(String s) {
                        loadingDialog.dismiss();
                        // Any status other than "0" shows the server msg, but the screen finishes
                        // in either case.
                        if (!GsonUtil.getString(s, "status").equals("0")) {
                            Toast.makeText(PaiZhaoActivity.this, GsonUtil.getString(s, "msg"), Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                });
                if (bitmaps.size() < 1) {
                    loadingDialog.dismiss();
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                RequestParams requestParams = new RequestParams();
                // Every path is added under the same part name "file", so three photos give three
                // "file" parts in one POST.
                for (int i = 0; i < pics.size(); i++) {
                    requestParams.addBodyParameter("file", new File(pics.get(i)));
                }
                httpUtil.sendByPost(url, requestParams);
                break;
            case R.id.zuodetail:
                HashMap<String, String> data1 = new HashMap<>();
                data1.put("SendID", sendid);
                data1.put("name", name);
                // Opens the homework detail with this screen's SendID and name.
                ActivityUtil.exchangeActivityWithData(PaiZhaoActivity.this, WorkerDetailActivity.class, data1, false);
                break;
            case R.id.add_photo:
                showPic();
                break;
        }

    }

    /**
     * Always takes the camera path; the gallery branch of doHandlerPhoto runs only when it is
     * called with PIC_FROM_LOCALPHOTO.
     */
    public void showPic() {
        doHandlerPhoto(PIC_FROM_CAMERA);
    }

    private void doHandlerPhoto(int ol) {
        try {
            // 保存的确定目录
            File pictureFileDir = new File(Environment.getExternalStorageDirectory() + "", "/formats");
            if (!pictureFileDir.exists()) {
                pictureFileDir.mkdirs();
            }
            // 图片以随机UUID命名
            String filename = UUID.randomUUID().toString().replaceAll("-", "") + ".jpg";
            File picFile = new File(pictureFileDir, filename);
            // picPath is built from FileUtils.SDPATH and the same file name, and it is this path,
            // not picFile, that onActivityResult decodes after cropping.
            picPath = FileUtils.SDPATH + filename;
            // The empty file is created before its Uri is handed to the camera, which writes the
            // photo into it through EXTRA_OUTPUT.
            if (!picFile.exists()) {
                picFile.createNewFile();
            }
            photoUri = Uri.fromFile(picFile);
            myPic = picFile;
            if (ol == PIC_FROM_LOCALPHOTO) {
                Intent ii = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(ii, PIC_FROM_LOCALPHOTO);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(cameraIntent, PIC_FROM_CAMERA);
            }
        } catch (Exception e) {
            Log.e("HandlerPicError", "处理图片出现错误");
        }
    }

    /**
     * 裁剪方法
     *
     * @return 相关数据
     */
    public Intent getCropImageIntent() {
        // Builds an image chooser that carries the same crop extras, so a picked image is cropped
        // into photoUri; the caller must start it.
        Intent ii = new Intent("android.intent.action.GET_CONTENT", null);
        ii.setType("image/*");
        setIntentParams(ii);
        return ii;
    }

    /**
     * 拍照后裁剪图片
     */
    private void cropImageUriByTakePhoto() {
        Intent ii = new Intent("com.android.camera.action.CROP");
        ii.setDataAndType(photoUri, "image/*");
        setIntentParams(ii);
        // The cropped result is handled by the PIC_FROM_LOCALPHOTO branch of onActivityResult,
        // which loads picPath.
        startActivityForResult(ii, PIC_FROM_LOCALPHOTO);
    }

    /**
     * 设置截取Intent相关的参数
     */
    private void setIntentParams(Intent ii) {
        // Asks for a square 240 by 240 crop written to photoUri as JPEG; with return-data false
        // the image comes back as that file, not as a bitmap extra in the result Intent.
        ii.putExtra("crop", "true");
        ii.putExtra("aspectX", 1);
        ii.putExtra("aspectY", 1);
        ii.putExtra("outputX", 240);
        ii.putExtra("outputY", 240);
        ii.putExtra("noFaceDetection", true);
        ii.putExtra("scale", true);
        ii.putExtra("return-data", false);
        ii.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        ii.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PIC_FROM_LOCALPHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        // Gallery picks and crops both arrive here; the returned Intent is ignored
                        // and the photo is read from picPath. If decoding throws, neither list is
                        // appended, so bitmaps and pics stay the same length.
                        Log.e("picPath", picPath);
                        bitmaps.add(Bimp.revitionImageSize(picPath));
                        pics.add(picPath);
                        photoAdapter.refresh(bitmaps);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case PIC_FROM_CAMERA:
                if (resultCode == RESULT_OK) {
                    // A successful capture leaves the full photo at photoUri; the crop reads from
                    // and writes to that same Uri, so the cropped image replaces it.
                    cropImageUriByTakePhoto();
                }
                break;
            default:
                break;
        }
    }
}
