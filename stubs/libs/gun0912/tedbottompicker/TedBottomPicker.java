/*
 * Stand-in for gun0912's TedBottomPicker, which no registry here serves (a small replacement, not
 * the library): collects the tiles and the button text, then shows a TedBottomSheetDialogFragment
 * that picks one image from the camera or the gallery. Only the members the app calls.
 */
package gun0912.tedbottompicker;

import androidx.fragment.app.FragmentActivity;

public class TedBottomPicker {

    private final FragmentActivity activity;
    private int cameraTile;
    private int galleryTile;
    private int cameraTileBackground;
    private int galleryTileBackground;
    private String completeButtonText = "Done";

    private TedBottomPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static TedBottomPicker with(FragmentActivity activity) {
        return new TedBottomPicker(activity);
    }

    public TedBottomPicker setCameraTile(int drawableRes) {
        cameraTile = drawableRes;
        return this;
    }

    public TedBottomPicker setGalleryTile(int drawableRes) {
        galleryTile = drawableRes;
        return this;
    }

    public TedBottomPicker setCameraTileBackgroundResId(int colorRes) {
        cameraTileBackground = colorRes;
        return this;
    }

    public TedBottomPicker setGalleryTileBackgroundResId(int colorRes) {
        galleryTileBackground = colorRes;
        return this;
    }

    public TedBottomPicker setCompleteButtonText(String text) {
        completeButtonText = text;
        return this;
    }

    public void show(TedBottomSheetDialogFragment.OnImageSelectedListener listener) {
        TedBottomSheetDialogFragment sheet = new TedBottomSheetDialogFragment();
        sheet.cameraTile = cameraTile;
        sheet.galleryTile = galleryTile;
        sheet.cameraTileBackground = cameraTileBackground;
        sheet.galleryTileBackground = galleryTileBackground;
        sheet.completeButtonText = completeButtonText;
        sheet.listener = listener;
        sheet.show(activity.getSupportFragmentManager(), TedBottomSheetDialogFragment.TAG);
    }
}
