/*
 * Click handler that launches the system document picker for a single image.
 */
package profile;

import android.content.Intent;
import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;

/**
 * Opens the image picker; ProfileFragment.onActivityResult takes the chosen image (request 150).
 */
public final class ProfileImageClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    public ProfileImageClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A document URI can be kept with a persistable permission, so it loads on later visits.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // 150 must stay equal to the request code ProfileFragment.onActivityResult checks, or the
        // chosen image is not taken.
        fragment.startActivityForResult(intent, 150);
    }
}
