/*
 * Lets the user decorate a photo received through MyBitmap with a coloured border, bitmap stickers
 * loaded from assets and text stickers, then renders the decorated layout to a bitmap and passes
 * it to SaveScreen. onCreate wires every control in a fixed order. An expandable button toggles
 * the sticker strip and the border editor, showing at most one of them, or opens the text dialog.
 * The border width and colour live in two one-element arrays that the seek bar, the colour picker,
 * toNext and onResume all read and write. The next button shows an interstitial ad when one has
 * loaded, and toNext runs either when that ad closes or straight away.
 */
package seldevan.hoardingboardphotoframescollage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fangxu.allangleexpandablebutton.ButtonData;
import com.fangxu.allangleexpandablebutton.ButtonEventListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import seldevan.hoardingboardphotoframescollage.adapter.StickerAdapter;
import seldevan.hoardingboardphotoframescollage.databinding.ActivityBorderBinding;
import seldevan.hoardingboardphotoframescollage.sticker.StickerView;

public class BorderActivity extends AppCompatActivity
        implements StickerAdapter.OnClickListner {


    ActivityBorderBinding binding;
    /**
     * Decoded sticker bitmaps indexed by adapter position; a slot stays null when its asset fails
     * to load.
     */
    Bitmap[] stickers;

    /**
     * Bitmap sticker views currently added to frameLayout, kept in the stacking order that onTop
     * rearranges; a deleted sticker is removed from it.
     */
    private ArrayList<View> mViews;
    /**
     * The sticker view whose edit handles are shown; it is null until the first sticker is added.
     */
    private StickerView mCurrentView;

    /**
     * Handles for text stickers, built once in setIconTextSticker and attached to the text sticker
     * layer in loadStickerText.
     */
    private BitmapStickerIcon deleteIcon;
    private BitmapStickerIcon zoomIcon;
    private BitmapStickerIcon flipIcon;


    InterstitialAd mInterstitialAd;
    /**
     * Current border colour and width, held as one-element final arrays so that anonymous
     * listeners can update them. The width starts at 0, so no border is drawn until the seek bar
     * moves.
     */
    final int[] colorSelected = {Color.BLACK};
    final int[] progressSelected = {0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setInterstitial();
        setBanner();

        getImageFromIntent();
        setSticker();
        setIconTextSticker();
        setBorderMaker();

        setOpenAllBtn();
        setBackBtn();
        // Tapping the photo hides both tool panels.
        binding.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.stickerRv.setVisibility(View.INVISIBLE);
                binding.borderEditor.setVisibility(View.INVISIBLE);
            }
        });
    }


    private void setBackBtn() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ID));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Closing a shown ad continues on to the save screen, so both branches of the next button
        // end in toNext.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                toNext();
            }
        });
        binding.nextScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    toNext();
                }
            }
        });
    }

    /**
     * Hides the current sticker's handles and locks the text sticker layer before the snapshot, so
     * edit controls are not captured in it. After the snapshot, the border is reset to width 0 in
     * red while this screen sits underneath SaveScreen. The seek bar keeps the stored width, and
     * onResume restores the border on return.
     */
    private void toNext() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        binding.stickerView.setLocked(true);
        MyBitmap.setBitmap_transfer(getBitmapFromLayout(binding.frameLayout));
        UpdateBorder(0,Color.RED);
        startActivity(new Intent(BorderActivity.this, SaveScreen.class));

    }


    private void setBanner() {

        final AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        final AdRequest adRequestBottom = new AdRequest.Builder().build();
        binding.adViewBottom.loadAd(adRequestBottom);
    }

    /**
     * Sets the stroke on the border view's background, which must be a GradientDrawable or the
     * cast throws. It pads the photo by half the width on every side, so width 7 gives padding 3
     * by integer division. It then syncs the seek bar to the stored width; when called from the
     * seek bar itself, the progress is unchanged.
     */
    private void UpdateBorder(int width,int color) {
        GradientDrawable gradientDrawable = (GradientDrawable) binding.border.getBackground();
        gradientDrawable.setStroke(width,color);
        binding.frame.setPadding(width/2,width/2,width/2,width/2);
        binding.borderWidthBar.setProgress(progressSelected[0]);

    }

    /**
     * Turns the drawing cache on only long enough to read the view's rendered content, then passes
     * that cache through Bitmap.createBitmap before turning it off.
     */
    private Bitmap getBitmapFromLayout(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap returnImg = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return returnImg;
    }

    /**
     * Shows the bitmap left in MyBitmap by the previous screen; if none is set, the photo view
     * keeps its layout default.
     */
    private void getImageFromIntent() {
        Bitmap bitmap = MyBitmap.getBitmap_transfer();
        if (bitmap != null) {
            binding.frame.setImageBitmap(bitmap);
        }

    }

    /**
     * Loads sticker_count PNG files from assets, named folder/prefixN.png with N running from 0 to
     * count minus 1. For example, a count of 3 with prefix s loads s0.png, s1.png and s2.png. The
     * count string must parse as an integer or parseInt throws. A missing file only leaves its
     * slot null. The adapter receives the whole array and reports taps back through
     * onClickSticker.
     */
    private void setSticker() {
        mViews = new ArrayList<>();
        binding.stickerRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int sticker_count = Integer.parseInt(getString(R.string.sticker_count));
        stickers = new Bitmap[sticker_count];


        String folderName = getString(R.string.sticker_folder_name);
        String prefix = getString(R.string.sticker_prefix);
        for (int i = 0; i < sticker_count; i++) {
            try {
                stickers[i] = getBitmapFromAsset(folderName + "/" + prefix + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        StickerAdapter stickerAdapter = new StickerAdapter(this, stickers);
        binding.stickerRv.setAdapter(stickerAdapter);
        stickerAdapter.setClick(this);
    }

    private void setBorderMaker() {

        // Each progress change stores the new width and redraws the border at once with the
        // current colour.
        binding.borderWidthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressSelected[0]=progress;
                UpdateBorder(progressSelected[0], colorSelected[0]);
            }
        });

        binding.borderColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live selection callback does nothing. The colour is applied only when ok is
                // pressed, and cancel keeps the previous colour.
                ColorPickerDialogBuilder
                        .with(BorderActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.WHITE)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                colorSelected[0] = selectedColor;
                                UpdateBorder(progressSelected[0],colorSelected[0]);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });

    }

    /**
     * The position comes from the adapter built over the stickers array, so it indexes that array
     * directly.
     */
    @Override
    public void onClickSticker(int position) {
        addStickerView(stickers[position]);
    }

    /**
     * Each tapped sticker becomes its own full-size StickerView laid over the photo. It is
     * appended to mViews and made the current edit target, and its handles hide after 5 seconds.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the sticker from both the tracking list and the layout, keeping
                // the two in step.
                mViews.remove(stickerView);
                binding.frameLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Switching edit targets turns off the old handles first, so only one sticker
                // shows them at a time. The 5-second hide timer is then restarted for the new
                // target.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                clearEdit(5000);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews; a sticker that is already last is left
                // as is. Only the list order changes here.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                View stickerTemp = mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        binding.frameLayout.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
        clearEdit(5000);

    }

    /**
     * Turns off the previous target's handles before marking the new one, so a single sticker is
     * in edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * The runnable reads mCurrentView when it fires, not when it is posted. After the delay it
     * therefore hides the handles of whichever sticker is current at that moment.
     */
    private void clearEdit(int time) {
        if (mCurrentView != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCurrentView.setInEdit(false);
                }
            }, time);
        }
    }

    /**
     * Builds the three text sticker handles, pairing each drawable with its event: delete, zoom
     * and horizontal flip.
     */
    private void setIconTextSticker() {
        deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                1);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                0);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
    }

    /**
     * Opens a dialog with a text field and a colour picker. The entered text becomes a text
     * sticker in the chosen colour, black by default. Empty text is ignored and the dialog stays
     * open.
     */
    public void ShowAddTextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View view = inflater.inflate(R.layout.add_text, null);
        final Button add_sticker_btn = view.findViewById(R.id.tvAddText);
        final EditText etText = view.findViewById(R.id.etText);
        ImageView select_color = view.findViewById(R.id.btn_select_color);

        // A local one-element array, separate from the border colour field, lets the picker
        // listener set the text colour that the add button reads later.
        final int[] colorSelected = {Color.BLACK};
        etText.setHintTextColor(colorSelected[0]);
        etText.setTextColor(colorSelected[0]);
        select_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder
                        .with(BorderActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.WHITE)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                colorSelected[0] = selectedColor;
                                etText.setTextColor(colorSelected[0]);
                                etText.setHintTextColor(colorSelected[0]);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });


        builder.setView(view);
        final Dialog dialog = builder.create();
        add_sticker_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!etText.getText().toString().isEmpty()) {
                    loadStickerText(etText.getText().toString(), dialog,colorSelected[0]);
                }
            }
        });
        dialog.show();

    }

    /**
     * Unlocks the text sticker layer and attaches the shared handles. It then adds a text sticker
     * whose size is capped at 22 and fitted to its text, and closes the dialog.
     */
    private void loadStickerText(String text, Dialog dialog, int textColor) {

        binding.stickerView.setLocked(false);
        binding.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        binding.stickerView.addSticker(
                new TextSticker(getApplicationContext())
                        .setText(text)
                        .setMaxTextSize(22)
                        .resizeText()
                        .setTextColor(textColor),
                1);
        dialog.dismiss();
    }

    /**
     * Decodes one asset into a bitmap. A missing file makes open throw IOException, which
     * setSticker catches separately for each sticker.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        AssetManager assetManager = getAssets();
        InputStream istr = assetManager.open(strName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        return bitmap;
    }

    /**
     * Builds the four icons of the expandable button, and the listener indexes follow the order of
     * res. Index 0, more options, has no action; 1 toggles the sticker strip, 2 toggles the border
     * editor and 3 opens the text dialog. Opening one panel hides the other.
     */
    private void setOpenAllBtn() {
        List<ButtonData> buttonDatas = new ArrayList<>();
        int[] res = {R.drawable.moreoptions, R.drawable.sticker_open_btn, R.drawable.border_open_btn, R.drawable.text_open_btn};
        for (int i = 0; i < res.length; i++) {
            buttonDatas.add(ButtonData.buildIconButton(this, res[i], 0));
        }
        binding.showAllButton.setButtonDatas(buttonDatas);
        binding.showAllButton.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                if(index==1){
                    if(binding.stickerRv.getVisibility()==View.VISIBLE){
                        binding.stickerRv.setVisibility(View.INVISIBLE);
                    }
                    else{
                        binding.borderEditor.setVisibility(View.INVISIBLE);
                        binding.stickerRv.setVisibility(View.VISIBLE);
                    }
                }
                if(index==2){
                    if(binding.borderEditor.getVisibility()==View.VISIBLE){
                        binding.borderEditor.setVisibility(View.INVISIBLE);
                    }
                    else {
                        binding.stickerRv.setVisibility(View.INVISIBLE);
                        binding.borderEditor.setVisibility(View.VISIBLE);
                    }
                }
                if(index==3){
                    ShowAddTextDialog();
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

    /**
     * On return from the save screen, unlocks text stickers and redraws the border with the stored
     * width and colour, undoing the reset made in toNext.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.stickerView.setLocked(false);
        UpdateBorder(progressSelected[0],colorSelected[0]);
    }


}
