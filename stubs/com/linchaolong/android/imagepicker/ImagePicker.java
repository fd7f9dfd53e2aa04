// Stand-in for the linchaolong ImagePicker: only the members this app calls.
// Picks an image from the gallery or the camera and hands its Uri to the callback.
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePicker {
    private static final int REQUEST_GALLERY = 3001;
    private static final int REQUEST_CAMERA = 3002;
    private static final int REQUEST_CAMERA_PERMISSION = 3003;

    public interface Callback {
        void onPickImage(Uri imageUri);

        void onCropImage(Uri imageUri);
    }

    private Callback callback;

    public void startGallery(Fragment fragment, Callback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void startCamera(Fragment fragment, Callback callback) {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            capture(fragment);
        }
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || callback == null) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_GALLERY) {
            uri = data.getData();
        } else if (requestCode == REQUEST_CAMERA) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                File file = new File(fragment.getContext().getCacheDir(), "capture_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    uri = Uri.fromFile(file);
                } catch (IOException e) {
                    return;
                }
            }
        }
        if (uri != null) {
            callback.onPickImage(uri);
            // No crop step here: onCropImage gets the same Uri right after onPickImage, whereas
            // the library opens a crop screen between the two calls when cropping is on.
            callback.onCropImage(uri);
        }
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture(fragment);
        }
    }

    private void capture(Fragment fragment) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }
}
