package com.talromex.cloud.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * 拍照上传头像：照片存到 avatarImage.jpg，回来后裁剪上传
 */
class TakePhotoClickListener implements View.OnClickListener {
  final PersonalMsgActivity activity;

  TakePhotoClickListener(PersonalMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.avatarPopup.dismiss();
    File image = new File(Environment.getExternalStorageDirectory() + "/avatarImage.jpg");
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    Uri imageUri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".publicFileProvider", image);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    } else {
      imageUri = Uri.fromFile(image);
    }
    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
    activity.startActivityForResult(intent, PersonalMsgActivity.REQUEST_CODE_TAKE_PHOTO);
  }
}
