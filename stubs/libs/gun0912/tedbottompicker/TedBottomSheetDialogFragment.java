/*
 * Stand-in for gun0912's TedBottomPicker sheet, which no registry here serves (a small
 * replacement, not the library): a bottom sheet with a camera tile, a gallery tile and a close
 * button. The camera's picture is saved in the cache folder; the picked image's Uri goes to the
 * listener and the sheet closes.
 */
package gun0912.tedbottompicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TedBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    static final String TAG = "TedBottomPicker";
    private static final int REQUEST_CAMERA = 1301;
    private static final int REQUEST_GALLERY = 1302;

    int cameraTile;
    int galleryTile;
    int cameraTileBackground;
    int galleryTileBackground;
    String completeButtonText;
    OnImageSelectedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The library's sheet also shows the device's recent images in a grid to pick from
        // directly; this one offers only the camera tile, the gallery tile and the button.
        LinearLayout sheet = new LinearLayout(requireContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tiles = new LinearLayout(requireContext());
        tiles.addView(tile(cameraTile, cameraTileBackground, v -> startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)));
        tiles.addView(tile(galleryTile, galleryTileBackground, v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)));
        sheet.addView(tiles);
        Button close = new Button(requireContext());
        close.setText(completeButtonText);
        close.setOnClickListener(v -> dismiss());
        sheet.addView(close);
        return sheet;
    }

    private ImageView tile(int drawable, int background, View.OnClickListener onClick) {
        ImageView tile = new ImageView(requireContext());
        tile.setImageResource(drawable);
        tile.setBackgroundResource(background);
        tile.setOnClickListener(onClick);
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        tile.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return tile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri picked = null;
        if (requestCode == REQUEST_GALLERY) {
            picked = data.getData();
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            File file = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                picked = Uri.fromFile(file);
            } catch (IOException e) {
                return;
            }
        }
        if (picked != null) {
            listener.onImageSelected(picked);
            dismiss();
        }
    }
}
