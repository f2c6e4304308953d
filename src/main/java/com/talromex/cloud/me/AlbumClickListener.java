package com.talromex.cloud.me;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从本地相册选头像，回来后裁剪上传
 */
class AlbumClickListener implements View.OnClickListener {
  final PersonalMsgActivity activity;

  AlbumClickListener(PersonalMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.avatarPopup.dismiss();
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.setType("image/*");
    activity.startActivityForResult(intent, PersonalMsgActivity.REQUEST_CODE_SELECT_ALBUM);
  }
}
