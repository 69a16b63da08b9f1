/*
 * Shows the composed image handed over through MyBitmap and lets the user save a snapshot of the
 * on-screen frame layout to the shared image store. The user can share it afterward, and is warned
 * before leaving unsaved. onCreate binds the layout, loads the image, starts the banner ad and
 * wires the three buttons. The saved flag and savedImageUri are the state shared between saving,
 * sharing and leaving: save_frame sets both, share_frame refuses to run until saved is true, and
 * backBtnPressed skips the exit prompt once it is. Saving first passes through askPerms, so a tap
 * without storage permissions only requests them and saves nothing.
 */
package seldevan.hoardingboardphotoframescollage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;

import java.io.File;

import seldevan.hoardingboardphotoframescollage.databinding.ActivitySaveScreenBinding;

public class SaveScreen extends AppCompatActivity {
    /**
     * Set true only after insertImage returns a URI; nothing in this class sets it back to false.
     */
    boolean saved = false;
    Bitmap UserImage;
    File savedFile = null;
    /**
     * Holds the content URI string returned by the image store insert; share_frame parses it into
     * the stream extra.
     */
    String savedImageUri = "";

    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made by askPerms.
     */
    int PermissionRequestCode = 1002;
    ActivitySaveScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySaveScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getImageFromIntent();
        setBanner();
        setClicks();
    }

    private void setClicks() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnPressed();
            }
        });
        binding.saveImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // askPerms returns false whenever it had to ask, so the tap that triggers the
                // prompt does not save; the user taps again once permissions are granted.
                if (askPerms()) {
                    save_frame();
                }
            }
        });
        binding.shareImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_frame();
            }
        });
    }

    private void save_frame() {
        // The public pictures directory is created if absent and scanned afterward, while the
        // image itself is written through MediaStore.insertImage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {

            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Captures the frame layout as drawn, so what is stored is the composed view rather
            // than the UserImage bitmap alone.
            Bitmap bitmap = getBitmapFromLayout(binding.frameLayout);

            // insertImage returns the new content URI as a string, or null when the insert fails;
            // the save-folder string is passed as the title and "Test" as the description.
            savedImageUri = MediaStore.Images.Media
                    .insertImage(getContentResolver(), bitmap, getString(R.string.SaveFolderName),
                            "Test");
            // A null URI is turned into an exception so it reaches the same failure toast as any
            // other error, and saved is left unchanged.
            if (savedImageUri == null)
                throw new IllegalStateException("not inserted");

            saved = true;

            Toast.makeText(this, "Photo Saved!", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {

            Toast.makeText(this, "Photo could not be saved!", Toast.LENGTH_SHORT).show();

        }
        // Sits outside the try block, so the scan runs whether the save succeeded or failed.
        MediaScannerConnection.scanFile(this, new String[]{dir.getPath()}, new String[]{"image/jpeg"}, null);

    }

    private void share_frame() {
        // Sharing needs a URI from a successful save; before that only a toast is shown.
        if (saved) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Use this app " + getString(R.string.app_name) + " to Frame your photo \nDownload Link:\nhttps://play.google.com/store/apps/details?id=" + getPackageName());

                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(savedImageUri));
                intent.setType("image/jpeg");
                // Lets the receiving app read the content URI passed as the stream.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,getString(R.string.not_saved),Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        backBtnPressed();
    }

    private void backBtnPressed() {
        // Once an image has been saved, back leaves without a prompt; otherwise the dialog asks
        // first.
        if (saved) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.exit))
                    .setMessage(getString(R.string.exit_message))

                    .setPositiveButton(getString(R.string.exit_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })

                    .setNeutralButton(getString(R.string.exit_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();

        }

    }

    private Bitmap getBitmapFromLayout(View view) {
        // getDrawingCache returns the rendered content only while the cache is enabled; it is
        // disabled again once the bitmap has been created.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private boolean askPerms() {

        // Starts false, then follows each permission checked and stops at the first denied one.
        // For example, with READ granted and WRITE denied it becomes true, then false, and the
        // method returns false.
        boolean allPermissionsGranted = false;
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            } else {
                allPermissionsGranted = true;
            }
        }
        if (!allPermissionsGranted) {
            // Runtime requests exist only from API 23; below that no request is made and the check
            // result is returned as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(perms, PermissionRequestCode);
            }
        }
        return allPermissionsGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionRequestCode) {
            // Shows one toast per denied entry, so denying both storage permissions shows the
            // message twice.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Please Grant Permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    private void getImageFromIntent() {

        // If the shared holder has no bitmap, UserImage stays null and the image view keeps
        // whatever the layout gives it.
        Bitmap bitmap = MyBitmap.getBitmap_transfer();
        if (bitmap != null) {
            UserImage = bitmap;
            binding.imageToSave.setImageBitmap(bitmap);
        }

    }

    private void setBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the inflated views once the activity is destroyed.
        binding=null;
    }
}
