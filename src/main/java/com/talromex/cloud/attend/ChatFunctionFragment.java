/*
 * Lets the user attach an image to a chat, either by taking a camera photo or by picking one from
 * the gallery, and posts its local file path as a MessageInfo on the default EventBus. onClick
 * routes each button to takePhoto or pickImage. These start external activities with request codes
 * 2 and 3, which onActivityResult matches. The camera result intent is never read: the path comes
 * from photoUri, which takePhoto stores in a field before starting the capture. A gallery pick is
 * turned into a path by getPathFromUri, which queries the media store's DATA column.
 */
package com.talromex.cloud.attend;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talromex.base.BaseFragment;
import com.talromex.entity.MessageInfo;
import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class ChatFunctionFragment extends BaseFragment {
        /**
         * Cached across calls so a recreated view hierarchy reuses the same inflated layout and
         * ButterKnife binds only once.
         */
        private View rootView;
        private File photoFile;
        private Uri photoUri;

        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflate and bind only on the first call; later calls return the cached root as is.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);
                ButterKnife.bind(this, rootView);
            }
            return rootView;
        }

        private void pickImage() {
            Intent intentPick = new Intent(Intent.ACTION_PICK);
            intentPick.setType("image/*");
            // Request code 3 must match the gallery branch of onActivityResult.
            startActivityForResult(intentPick, 3);
        }

        private void takePhoto() {
            // Photos go into a folder directly under the external storage root; the result of
            // mkdir is not checked.
            File bdImageCaptureFile = new File(Environment.getExternalStorageDirectory(), "拍照");
            if (!bdImageCaptureFile.exists()) {
                bdImageCaptureFile.mkdir();
            }
            // Named after the current time in milliseconds, so captures taken in different
            // milliseconds get different files.
            photoFile = new File(bdImageCaptureFile,System.currentTimeMillis()+".jpg");
            try {
                // A leftover file with the same name is replaced by an empty one. A failure here
                // is only printed, and the camera is still started.
                if(photoFile.exists()){
                    photoFile.delete();
                }
                photoFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Kept in a field because the camera branch of onActivityResult reads the path from
            // here, not from the returned intent.
            photoUri = Uri.fromFile(photoFile);
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 2 must match the camera branch of onActivityResult.
            startActivityForResult(intentCamera, 2);
        }

        /**
         * Returns the DATA column of the first row the content resolver gives for the URI, or null
         * when the cursor has no rows.
         */
        public String getPathFromUri(Uri uri){
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null,
                    null);
            String picturePath = null;
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                picturePath = cursor.getString(column_index);
            }
            cursor.close();
            return picturePath;
        }

        // request code 2: camera capture, 3: gallery pick
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            switch (requestCode) {
                case 2:
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            MessageInfo messageInfo = new MessageInfo();
                            // Posts the path of the file that takePhoto created, not a content
                            // URI.
                            messageInfo.setImageUrl(photoUri.getPath());
                            EventBus.getDefault().post(messageInfo);
                        } catch (Exception e) {

                        }
                    } else {
                        LogUtil.log("chatdev", "失败");
                    }
                    break;
                case 3:
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            // The picker returns a content URI, which getPathFromUri turns into a
                            // file path.
                            Uri pickUri = data.getData();
                            MessageInfo messageInfo = new MessageInfo();
                            messageInfo.setImageUrl(getPathFromUri(pickUri));
                            EventBus.getDefault().post(messageInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.log("chatdev", e.getMessage());
                        }
                    } else {
                        LogUtil.log("chatdev", "失败");
                    }
                    break;
            }
        }

        /**
         * Called from the listeners that ChatFunctionFragment_ViewBinding attaches to the two
         * buttons.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_chat_camera:
                    takePhoto();
                    break;
                case R.id.bt_chat_pick:
                    pickImage();
                    break;
            }
        }
}
