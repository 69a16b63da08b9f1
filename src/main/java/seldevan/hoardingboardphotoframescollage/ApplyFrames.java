/*
 * Lets the user take or pick a photo, place it under a decorative frame, adjust it, and then pass
 * a snapshot of the result on to BorderActivity. Two expandable button menus drive everything. One
 * launches camera or gallery capture once permissions are granted; the other toggles the frame
 * list, frame scaling, horizontal flip, the adjustment sliders and the effect list, and HideAllRV
 * keeps at most one panel visible. The picked photo stays unmodified in UserImage: slider moves
 * rebuild UserImageContrast from it through enhanceImage, and effects are blended on top with
 * overlay. UserImageEffect remembers the chosen effect so later slider moves can blend it again.
 * Touch gestures drag, pinch-zoom and rotate the photo by editing a shared Matrix.
 */
package seldevan.hoardingboardphotoframescollage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fangxu.allangleexpandablebutton.ButtonData;
import com.fangxu.allangleexpandablebutton.ButtonEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import seldevan.hoardingboardphotoframescollage.adapter.EffectAdapter;
import seldevan.hoardingboardphotoframescollage.adapter.FrameAdapter;
import seldevan.hoardingboardphotoframescollage.databinding.ActivityApplyFramesBinding;

/**
 * Acts as its own touch listener for the photo and as the click callback for both adapters, so
 * taps in the frame and effect lists call straight back into onClickFrame and onClickEffect.
 */
public class ApplyFrames extends AppCompatActivity implements View.OnTouchListener, FrameAdapter.OnClickListner, EffectAdapter.OnClickListner {

    /**
     * Created in onCreate before any setup method runs, since every one of them reaches its views
     * through it; nulled in onDestroy.
     */
    ActivityApplyFramesBinding binding;
    /**
     * Loaded once in setInterstitial; its close callback is what continues to the next screen.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Transform currently applied to the photo view; every touch event ends by pushing it to the
     * view.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix taken when a finger goes down, so each move rebuilds the transform from
     * the gesture's start instead of adding to the previous move.
     */
    private final Matrix savedMatrix = new Matrix();

    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * DRAG after one finger goes down, ZOOM only once a second finger lands more than 10 px from
     * the first, NONE after any finger lifts.
     */
    private int mode = NONE;

    // Remember some things for zooming
    private final PointF start = new PointF();
    /**
     * Pivot for scaling: the point halfway between the two fingers when the second one went down.
     */
    private final PointF mid = new PointF();
    /**
     * Finger spacing when the second finger went down; zoom divides the current spacing by it.
     */
    private float oldDist = 1f;

    /**
     * Finger angle in degrees when the second finger went down; two-finger moves rotate by the
     * difference from this angle.
     */
    private float rotationOffset = 0f;
    /**
     * Latest finger angle, written only during a two-finger move.
     */
    private float currentRotation = 0f;
    /**
     * Both fingers' coordinates captured when the second finger went down. The move code only
     * checks it for null, so it acts as the signal that rotation may be applied; it is cleared on
     * first-finger down and on any lift.
     */
    private float[] lastEvent = null;

    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult to tell the three
     * requests apart.
     */
    int PermissionRequestCode = 1002;
    int CameraCode = 1111;
    int GalleryCode = 2222;

    /**
     * Path of the temp file the camera is told to write to; set just before the camera is launched
     * and read back when the result arrives.
     */
    String imageFilePath;

    /**
     * Photo exactly as picked. Every slider change starts again from it, so adjustments never pile
     * up on each other.
     */
    Bitmap UserImage = null;
    /**
     * Photo after brightness, contrast and saturation have been applied, or null until a slider
     * moves after the latest pick.
     */
    Bitmap UserImageContrast = null;
    /**
     * The chosen effect bitmap itself, not the blended result, so slider handlers can blend it
     * again onto the newly adjusted photo; null means no effect.
     */
    Bitmap UserImageEffect = null;
    /**
     * Loaded once from assets and indexed by list position; a slot stays null if its file failed
     * to open.
     */
    Bitmap[] effects;
    Bitmap[] frames;
    /**
     * Set on the first successful pick; flip and effects do nothing until then.
     */
    Boolean imageSelected = false;

    /**
     * Current slider values, passed together to enhanceImage. A value of 1 for contrast and
     * saturation leaves colours unchanged, while brightness 1 adds one level to each channel until
     * the brightness bar first moves.
     */
    float brightness = 1, contrast = 1, saturation = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityApplyFramesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        imageSelected = false;

        setInterstitial();
        setBanner();
        setStartFrame();

        setRetakeImageBtn();
        setFramesRV();
        setFilterRV();
        setImageEditor();

        setOpenAllBtn();

        // Tapping the photo closes any open panel and brings back the retake menu.
        binding.imageFromUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideAllRV();
                binding.retakeImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Also hides the retake menu. Callers that close a panel therefore show the retake menu again
     * themselves, while callers that open a panel leave it hidden.
     */
    private void HideAllRV() {
        binding.effectRv.setVisibility(View.INVISIBLE);
        binding.frameRv.setVisibility(View.INVISIBLE);
        binding.imageAdjustment.setVisibility(View.INVISIBLE);
        binding.retakeImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirrors the photo by toggling the view's scaleX. Any value other than -1, such as the
     * initial 1, becomes -1.
     */
    private void flipImage() {
        if (imageSelected) {
            if (binding.imageFromUser.getScaleX() == -1)
                binding.imageFromUser.setScaleX(1);
            else
                binding.imageFromUser.setScaleX(-1);
        }
    }

    //frames----------------------------------------------------------------------------------------

    private void setStartFrame() {
        try {
            // Shows frame 1 at start, the same asset that bindFramesWithRV places at index 1; a
            // missing asset only logs and leaves the frame empty.
            binding.frame.setImageBitmap(getBitmapFromAsset(getString(R.string.frames_folder_name) + "/" + getString(R.string.frames_prefix) + "1" + ".png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setFrameChange() {
        // Switches between stretching the frame to the view (FIT_XY) and filling the view with
        // proportions kept, cropping the overflow (CENTER_CROP). Any other starting scale type
        // becomes FIT_XY.
        if (binding.frame.getScaleType() == ImageView.ScaleType.FIT_XY)
            binding.frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        else
            binding.frame.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    //---frames-------------------------------------------------------------------------------------

    //permissions-----------------------------------------------------------------------------------

    private boolean askPerms() {
        String[] wantedPermissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Ends true only if every permission is granted: the loop stops at the first missing one
        // and leaves false.
        boolean allPermissionsGranted = false;
        for (String permission : wantedPermissions) {
            int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            } else
                allPermissionsGranted = true;

        }
        // Runtime requests exist only from Android M on. The answer arrives later in
        // onRequestPermissionsResult, so the caller still receives false and the tap that
        // triggered the request does nothing.
        if (!allPermissionsGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(wantedPermissions, PermissionRequestCode);
        }
        return allPermissionsGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows one toast per denied permission, so up to three may queue; nothing is retried
        // automatically.
        if (requestCode == PermissionRequestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Please Grant Permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //---permissions--------------------------------------------------------------------------------

    //Effect ----------------------------------------------------------------------------------------

    private void setFilterRV() {
        binding.effectRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The count comes from a string resource, so a non-numeric value throws
        // NumberFormatException during onCreate. Files are numbered from 0: with a count of 5 the
        // loop opens prefix0.png to prefix4.png.
        effects = new Bitmap[Integer.parseInt(getString(R.string.effect_count))];

        String effectFolder = getString(R.string.effect_folder_name);
        String effectPrefix = getString(R.string.effect_prefix);

        for (int i = 0; i < effects.length; i++) {
            try {
                effects[i] = getBitmapFromAsset(effectFolder + "/" + effectPrefix + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The adapter calls back into onClickEffect with the tapped position.
        EffectAdapter effectAdapter = new EffectAdapter(this, effects);
        binding.effectRv.setAdapter(effectAdapter);
        effectAdapter.setClick(this);
    }

    //---Effect-------------------------------------------------------------------------------------

    //Frames ----------------------------------------------------------------------------------------

    private void bindFramesWithRV() {

        // Numbered from 0 like effects: with a count of 10 the files prefix0.png to prefix9.png
        // fill slots 0 to 9.
        frames = new Bitmap[Integer.parseInt(getString(R.string.frames_count))];
        for (int i = 0; i < frames.length; i++) {
            try {
                frames[i] = getBitmapFromAsset(getString(R.string.frames_folder_name) + "/" + getString(R.string.frames_prefix) + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FrameAdapter frameAdapter = new FrameAdapter(this, frames);
        binding.frameRv.setAdapter(frameAdapter);
        frameAdapter.setClick(this);
    }

    private void setFramesRV() {
        // Two-column grid for frames, unlike the single horizontal row used for effects.
        binding.frameRv.setLayoutManager(new GridLayoutManager(this, 2));
        bindFramesWithRV();
    }

    @Override
    public void onClickFrame(int index) {
        // The index is the adapter position, so it maps directly onto the frames array; choosing a
        // frame also closes the list and restores the retake menu.
        HideAllRV();
        binding.retakeImage.setVisibility(View.VISIBLE);
        binding.frame.setImageBitmap(frames[index]);
    }

    @Override
    public void onClickEffect(int index) {
        // Blends onto the adjusted photo if the sliders have been used, otherwise onto the
        // original. Index 0 means no effect and shows the base image directly, so the bitmap in
        // effect slot 0 is never blended.
        if (imageSelected) {
            if (UserImageContrast != null) {
                if (index == 0) {
                    binding.imageFromUser.setImageBitmap(UserImageContrast);
                    UserImageEffect = null;
                } else {
                    // overlay returns a new bitmap each time, so picking another effect replaces
                    // the previous one instead of stacking on it.
                    Bitmap filterbitmap = overlay(UserImageContrast, effects[index]);
                    binding.imageFromUser.setImageBitmap(filterbitmap);
                    UserImageEffect = effects[index];
                }
            } else {
                if (index == 0) {
                    binding.imageFromUser.setImageBitmap(UserImage);
                    UserImageEffect = null;
                } else {
                    Bitmap filterbitmap = overlay(UserImage, effects[index]);
                    binding.imageFromUser.setImageBitmap(filterbitmap);
                    UserImageEffect = effects[index];
                }
            }
        }
    }

    //---Frames-------------------------------------------------------------------------------------

    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        // Opens the file from the app's assets; decodeStream returns null for data it can't
        // decode, and that null is passed on as the bitmap.
        InputStream bitmapStream = getAssets().open(strName);
        Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream);
        bitmapStream.close();
        return bitmap;
    }

    //Retake Camera --------------------------------------------------------------------------------

    private void setRetakeImageBtn() {
        // Icon 0 is the menu's own button; positions 1 and 2 launch the camera and the gallery.
        List<ButtonData> buttonDatas = new ArrayList<>();
        int[] imageResources = {
                R.drawable.retake_image,
                R.drawable.camera_btn,
                R.drawable.gallery_btn
        };
        for (int res : imageResources) {
            buttonDatas.add(ButtonData.buildIconButton(this, res, 0));
        }
        binding.retakeImage.setButtonDatas(buttonDatas);
        binding.retakeImage.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                // Both routes stay blocked until askPerms reports every permission granted.
                if (askPerms()) {
                    if (index == 1) {
                        // Without EXTRA_OUTPUT the camera returns only a small thumbnail in the
                        // result extras; from Lollipop on it is told to write a full-size file
                        // instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(takePictureIntent, CameraCode);
                        } else {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Skips launching when no app can handle image capture.
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                File imageFile = null;
                                try {
                                    String timeStamp = new SimpleDateFormat("yyyyMMMddHmmss").format(Calendar.getInstance().getTime());
                                    String imageFileName = "IMG_" + timeStamp + "_";
                                    File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                    // createTempFile adds random digits between the prefix and
                                    // .jpg, so two shots in the same second still get distinct
                                    // files in the app's own pictures directory.
                                    imageFile = File.createTempFile(imageFileName, ".jpg", storageDirectory);
                                    imageFilePath = imageFile.getAbsolutePath();
                                } catch (IOException e) {
                                    Toast.makeText(ApplyFrames.this, "Photo could not be taken!", Toast.LENGTH_SHORT).show();
                                }
                                if (imageFile != null) {
                                    // The camera app receives a content URI from FileProvider
                                    // rather than a file path; the authority string must match the
                                    // provider declared for this package.
                                    Uri imageUri = FileProvider.getUriForFile(ApplyFrames.this, getApplicationContext().getPackageName() + ".provider", imageFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    startActivityForResult(takePictureIntent, CameraCode);
                                }
                            }
                        }
                    }
                    if (index == 2) {
                        // Picks from the shared image collection; the chosen URI comes back in
                        // onActivityResult under GalleryCode.
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");
                        startActivityForResult(galleryIntent, GalleryCode);
                    }
                }
            }

            @Override
            public void onExpand() {
                // Opening the menu already prompts for permissions, so they are usually settled
                // before the user taps camera or gallery.
                askPerms();
            }

            @Override
            public void onCollapse() {

            }
        });
    }

    //---Retake Camera------------------------------------------------------------------------------

    //----- btn open-------------------------------------------------------------------------------

    private void setOpenAllBtn() {
        // Icon 0 is the menu's own button; positions 1 to 5 map to the frame list, frame scaling,
        // flip, the adjustment panel and the effect list.
        List<ButtonData> buttonDatas = new ArrayList<>();
        int[] imageResources = {
                R.drawable.moreoptions,
                R.drawable.frame_open_btn,
                R.drawable.frame_change_btn,
                R.drawable.flip_btn,
                R.drawable.brightness_contrast_open_btn,
                R.drawable.filter_open_btn
        };
        for (int res : imageResources) {
            buttonDatas.add(ButtonData.buildIconButton(this, res, 0));
        }
        binding.showAllButton.setButtonDatas(buttonDatas);
        binding.showAllButton.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                if (index == 1) {
                    // Each panel button toggles. If its panel is hidden, everything is hidden and
                    // that panel is shown; otherwise everything is hidden and the retake menu
                    // comes back.
                    if (binding.frameRv.getVisibility() == View.INVISIBLE) {
                        HideAllRV();
                        binding.frameRv.setVisibility(View.VISIBLE);
                    } else {
                        HideAllRV();
                        binding.retakeImage.setVisibility(View.VISIBLE);
                    }
                }
                if (index == 2) {
                    setFrameChange();
                }
                if (index == 3) {
                    flipImage();
                }
                if (index == 4) {
                    if (binding.imageAdjustment.getVisibility() == View.INVISIBLE) {
                        HideAllRV();
                        binding.imageAdjustment.setVisibility(View.VISIBLE);
                    } else {
                        HideAllRV();
                        binding.retakeImage.setVisibility(View.VISIBLE);
                    }
                }
                if (index == 5) {
                    if (binding.effectRv.getVisibility() == View.INVISIBLE) {
                        HideAllRV();
                        binding.effectRv.setVisibility(View.VISIBLE);
                    } else {
                        HideAllRV();
                        binding.retakeImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {

            }
        });
    }

    //---Btn close----------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {

        // Back never closes the screen directly. The first dialog offers more apps or exit, and
        // exit opens a rating dialog whose exit button holds the only finish() call here.
        String moreAppsMessage = getString(R.string.moreAppsMessage);
        String exitDialogTxt = getString(R.string.exitDialogTxt);
        String moreAppsBtn = getString(R.string.moreAppsBtn);

        new AlertDialog.Builder(this)
                .setTitle(exitDialogTxt)
                .setMessage(moreAppsMessage)
                .setPositiveButton(moreAppsBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moreApps();
                    }
                })
                .setNeutralButton(exitDialogTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new AlertDialog.Builder(ApplyFrames.this)
                                .setTitle(getString(R.string.rateAppTitle))
                                .setMessage(getString(R.string.rateAppMessage))
                                .setPositiveButton(getString(R.string.rateAppBtn), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ratethisapp();
                                    }
                                })
                                .setNeutralButton(getString(R.string.exitDialogTxt), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    //interstitial ---------------------------------------------------------------------------------

    private void setInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // After the ad closes the flow continues to toNext, just as it does immediately when no ad
        // is loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                toNext();
            }
        });

        binding.nextScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else
                    toNext();
            }
        });
    }

    private void toNext() {
        // Captures the frame layout, photo and frame together. The bitmap is handed to
        // MyBitmap.setBitmap_transfer rather than put in the intent, and BorderActivity is started
        // afterwards.
        MyBitmap.setBitmap_transfer(getBitmapFromLayout(binding.frameLayout));
        Intent intent = new Intent(ApplyFrames.this, BorderActivity.class);
        startActivity(intent);
    }

    private Bitmap getBitmapFromLayout(View layout) {
        // Copies the drawing cache before disabling it, because disabling releases the cache
        // bitmap.
        layout.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(layout.getDrawingCache());
        layout.setDrawingCacheEnabled(false);
        return b;
    }

    //---interstitial-------------------------------------------------------------------------------

    // gallery n cam ------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch requires RESULT_OK, so a cancelled camera or gallery leaves the current
        // photo in place.
        if (resultCode == RESULT_OK && requestCode == CameraCode) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Older versions read the thumbnail from the "data" extra.
                Bitmap capturedImage = (Bitmap) data.getExtras().get("data");
                binding.imageFromUser.setImageBitmap(capturedImage);
                // The touch listener is attached only once a photo exists, so gestures can't move
                // an empty view.
                binding.imageFromUser.setOnTouchListener(this);
                imageSelected = true;
                // Every successful pick clears the adjusted and effect images so the new photo
                // starts unmodified. The slider values themselves carry over into the next slider
                // move.
                UserImage = capturedImage;
                UserImageContrast = null;
                UserImageEffect = null;
            } else {
                // Newer versions decode the full image the camera wrote to imageFilePath.
                Bitmap capturedImage = BitmapFactory.decodeFile(imageFilePath);
                binding.imageFromUser.setImageBitmap(capturedImage);
                binding.imageFromUser.setOnTouchListener(this);
                imageSelected = true;
                UserImage = capturedImage;
                UserImageContrast = null;
                UserImageEffect = null;
            }
        }

        if (resultCode == RESULT_OK && requestCode == GalleryCode) {
            Uri tempUri = data.getData();
            Bitmap bitmap;
            try {
                // A failed read logs and returns before any state changes, leaving the previous
                // photo and flags as they were.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            UserImage = bitmap;
            UserImageContrast = null;
            UserImageEffect = null;
            binding.imageFromUser.setImageBitmap(bitmap);
            binding.imageFromUser.setOnTouchListener(this);
            imageSelected = true;
        }
    }

    //---gallery n cam-----------------------------------------------------------------------------

    // banner --------------------------------------------------------------------------------------

    private void setBanner() {

        // Each banner slot gets its own request.
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        AdRequest adRequestBottom = new AdRequest.Builder().build();
        binding.adViewBottom.loadAd(adRequestBottom);
    }

    //---banner-------------------------------------------------------------------------------------

    //Overlay --------------------------------------------------------------------------------------

    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        // The output takes bmp1's size and config. bmp2 is stretched to that size without
        // filtering and drawn at alpha 90 of 255, about 35% opacity, over bmp1. For example, a
        // 1080x1440 photo with a 500x500 effect yields a 1080x1440 result with the effect
        // stretched across it.
        int defWidth = bmp1.getWidth();
        int defHeight = bmp1.getHeight();

        Bitmap bmOverlay = Bitmap.createBitmap(defWidth, defHeight, bmp1.getConfig());
        Bitmap background = Bitmap.createScaledBitmap(bmp2, defWidth, defHeight, false);


        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        paint.setAlpha(90);

        // bmp1 is drawn unscaled with an identity matrix, so it fills the output exactly.
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(background, 0, 0, paint);

        return bmOverlay;
    }

    //---Overlay------------------------------------------------------------------------------------

    // image on touch-------------------------------------------------------------------------------

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Every touch event, even a move, closes open panels and shows the retake menu.
        HideAllRV();
        binding.retakeImage.setVisibility(View.VISIBLE);

        // ACTION_MASK strips the pointer index bits so that second-finger down and up events match
        // their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only when the fingers are more than 10 px apart, which keeps the
                // later division by oldDist away from tiny values; rotation tracking starts
                // regardless.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                rotationOffset = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; the fingers still down don't resume
                // dragging until a new first-finger down.
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The offset is measured from where the finger went down and applied to the
                    // saved matrix. A finger moved from (100,100) to (160,80) shifts the photo by
                    // (60,-20) from its position at the start of the drag.
                    float transX = event.getX() - start.x;
                    float transY = event.getY() - start.y;
                    matrix.set(savedMatrix);
                    matrix.postTranslate(transX, transY);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Ratio of current to starting spacing: 300 px now over 200 px at start
                        // scales by 1.5 about the midpoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // Rotation needs exactly two pointers and a recorded second-finger down. r is
                    // the change in finger angle since then, so going from 30° to 75° rotates by
                    // 45°.
                    if (lastEvent != null && event.getPointerCount() == 2) {
                        currentRotation = rotation(event);
                        float r = currentRotation - rotationOffset;

                        float[] matrixValues = new float[9];
                        matrix.getValues(matrixValues);
                        float matrixTranslateX = matrixValues[Matrix.MTRANS_X];
                        float matrixTranslateY = matrixValues[Matrix.MTRANS_Y];

                        int imageViewWidth = binding.imageFromUser.getWidth();
                        int imageViewHeight = binding.imageFromUser.getHeight();
                        float scale = matrixValues[Matrix.MSCALE_X];

                        // The pivot is the matrix translation plus half the view size times the x
                        // scale factor, read from the matrix after the zoom above.
                        float rotateX = matrixTranslateX + ((imageViewWidth / 2) * (scale));
                        float rotateY = matrixTranslateY + ((imageViewHeight / 2) * (scale));

                        matrix.postRotate(r, rotateX, rotateY);
                    }
                }
                break;
        }
        // The whole transform is pushed to the view on every event; returning true keeps the rest
        // of the gesture coming to this listener.
        binding.imageFromUser.setImageMatrix(matrix);
        return true;
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, from atan2 so it spans -180 to
     * 180. Because screen y grows downward, pointer 0 directly below pointer 1 gives 90.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Writes the average of the first two pointers into point: (100,200) and (300,400) give
     * (200,300).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Straight-line distance between the first two pointers: 30 px across and 40 px down gives 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the view tree.
        binding = null;
    }

    //---image on touch-----------------------------------------------------------------------------

    // adjust -------------------------------------------------------------------------------------

    private void setImageEditor() {
        binding.brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

                // The sliders do nothing until a photo exists. Each change rebuilds the adjusted
                // image from the original with all three current values, then blends any chosen
                // effect again.
                if (UserImage != null) {
                    // Progress 100 means no brightness change
                    int adjustedProgress = i - 100;
                    // Each progress step shifts the colour channels by 2.55
                    float scaleFactor = 255.0f / 100.0f;
                    // Progress 150 adds 127.5 to every colour channel, and progress 0 adds -255,
                    // which drives the channels to black.
                    brightness = adjustedProgress * scaleFactor;

                    // Apply the image enhancement with the adjusted brightness
                    UserImageContrast = enhanceImage(UserImage, contrast, brightness, saturation);
                    Bitmap shown = UserImageEffect != null ? overlay(UserImageContrast, UserImageEffect) : UserImageContrast;
                    binding.imageFromUser.setImageBitmap(shown);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (UserImage != null) {
                    // Progress 100 keeps colours, 0 gives greyscale, and higher values intensify
                    // them; 150 gives a factor of 1.5.
                    saturation = i / 100f;

                    UserImageContrast = enhanceImage(UserImage, contrast, brightness, saturation);
                    Bitmap shown = UserImageEffect != null ? overlay(UserImageContrast, UserImageEffect) : UserImageContrast;
                    binding.imageFromUser.setImageBitmap(shown);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (UserImage != null) {
                    // Progress 100 leaves channels unchanged. enhanceImage multiplies each channel
                    // without a midpoint, so 200 turns a channel of 100 into 200, brightening as
                    // well.
                    contrast = i / 100f;

                    UserImageContrast = enhanceImage(UserImage, contrast, brightness, saturation);
                    Bitmap shown = UserImageEffect != null ? overlay(UserImageContrast, UserImageEffect) : UserImageContrast;
                    binding.imageFromUser.setImageBitmap(shown);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Returns a new bitmap with src's size and config, drawn from src through a colour filter; src
     * itself is not drawn on.
     */
    public static Bitmap enhanceImage(Bitmap src, float contrast, float brightness, float saturation) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // Create a ColorMatrix to adjust contrast and brightness
        ColorMatrix colorMatrix = new ColorMatrix();
        // The rows produce R, G and B as contrast times the channel plus brightness, with alpha
        // copied through. A channel of 100 with contrast 1.2 and brightness 25.5 becomes 145.5;
        // results are clamped to 0–255.
        colorMatrix.set(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });

        // Create a ColorMatrix to adjust saturation
        ColorMatrix saturationMatrix = new ColorMatrix();
        // postConcat below makes saturation apply after contrast and brightness.
        saturationMatrix.setSaturation(saturation);

        // Combine contrast/brightness and saturation ColorMatrices
        colorMatrix.postConcat(saturationMatrix);

        // Set the ColorMatrix to the paint
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        // Draw the bitmap with the applied ColorMatrix
        canvas.drawBitmap(src, new Matrix(), paint);

        return result;
    }

    //---adjust-------------------------------------------------------------------------------------

    private void ratethisapp() {
        // Opens the store listing for this package through the market scheme; if no app handles
        // it, a toast shows instead.
        final String appName = getPackageName();
        Uri uri = Uri.parse("market://details?id=" + appName);
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.errorRateApp), Toast.LENGTH_SHORT).show();
        }
    }

    private void moreApps() {
        // Builds the store's developer page for the account name held in resources and opens it in
        // whatever app handles web links; if none does, a toast shows.
        String accName = getString(R.string.acc_name);
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + accName);
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.errorMoreApps), Toast.LENGTH_SHORT).show();
        }
    }

}
