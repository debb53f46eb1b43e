/*
 * Shows a custom dialog for writing a post, optionally with an image, and hands the result to a
 * PostingListener. When the user leaves to pick an image or to grant storage permission, the typed
 * text and mode are stored with setPending so a later showDialog call can restore them. imageUri
 * is set from outside through setImageUri, and reset clears the pending state but not the image.
 * Picker and permission results come back to the Activity under request codes 101 and 231. In mode
 * 3 the counter counts down and the text is capped at maxLength.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class PostingDialog {
    private Activity activity;
    private PostingListener listener;
    /**
     * Survives dismissal and reset. When it is non-null, the add button shows the replace icon and
     * Post sends an image.
     */
    private Uri imageUri = null;
    private String text = null;
    private PostValue postValue = null;
    private int mode = 0;
    /**
     * Holds the controller action string when the dialog is left for the permission request or a
     * re-pick, and null after a direct pick; read back through getAction.
     */
    private String action = null;
    /**
     * Used only in mode 3, both for the countdown and as the truncation point.
     */
    private final int maxLength = 140;

    PostingDialog(Activity activity, PostingListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    void setImageUri(final Uri imageUri) {
        this.imageUri = imageUri;
    }

    Uri getImageUri() {
        return imageUri;
    }

    int getMode() {
        return mode;
    }

    PostValue getPostValue() {
        return postValue;
    }

    String getAction() {
        return action;
    }

    public void showDialog(final int mode) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceIds.LayoutIds.posting_dialog);

        final Button addButton = (Button) dialog.findViewById(ResourceIds.ViewIds.add_button);
        final Button postButton = (Button) dialog.findViewById(ResourceIds.ViewIds.post_button);
        final EditText editText = (EditText) dialog.findViewById(ResourceIds.ViewIds.edit_text);
        final TextView textView =  (TextView) dialog.findViewById(ResourceIds.ViewIds.text);

        if (imageUri != null) {
            addButton.setBackgroundResource(ResourceIds.DrawableIds.ic_action_repic);
        }

        // Restores text saved by setPending, puts the cursor at its end and shows its length.
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
            textView.setText(String.valueOf(editText.getText().toString().length()));
        } else {
            textView.setText(String.valueOf(0));
        }

        // in mode 3 the counter shows the remaining characters of the limit
        if (mode == 3) {
            // Example: 100 restored characters show 40.
            textView.setText(String.valueOf(maxLength - editText.getText().toString().length()));
        }

        // The watcher reads the mode argument of this showDialog call, not the mode field.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mode == 3) {
                    String message = editText.getText().toString();
                    int countValue = maxLength - message.length();
                    if (countValue < 0) {
                        // setText here fires this watcher again. On that pass the length equals
                        // maxLength, so the count is 0 and nothing more is cut. Example: pasting
                        // up to 150 characters keeps the first 140.
                        editText.setText(message.substring(0, maxLength));
                        editText.setSelection(maxLength);
                        countValue = 0;
                    }
                    textView.setText(String.valueOf(countValue));
                } else {
                    textView.setText(String.valueOf(editText.getText().toString().length()));
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an image, the add button leaves the dialog. It requests permission and
                // stores the pending action if permission is missing, or opens the picker directly
                // if it is granted; either way the typed text and mode are saved.
                if (imageUri == null) {
                    if (!hasStoragePermission()) {
                        requestStoragePermission();
                        setPending("ru.mos.social.controller.POSTING_DIALOG", null, editText.getText().toString(), mode);
                        dialog.dismiss();
                    } else {
                        pickImage();
                        setPending(null, null, editText.getText().toString(), mode);
                        dialog.dismiss();
                    }
                } else {
                    // With an image, a second dialog previews it and offers cancel, re-pick or
                    // delete.
                    final Dialog imageDialog = new Dialog(activity);
                    imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    imageDialog.setContentView(ResourceIds.LayoutIds.image_select_dialog);

                    ImageView imageView = (ImageView) imageDialog.findViewById(ResourceIds.ViewIds.image);
                    imageView.setImageURI(imageUri);

                    imageDialog.findViewById(ResourceIds.ViewIds.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageDialog.dismiss();
                        }
                    });
                    imageDialog.findViewById(ResourceIds.ViewIds.select).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-picking stores the pending action like the permission path and
                            // closes both dialogs; it does not check the storage permission first.
                            pickImage();
                            setPending("ru.mos.social.controller.POSTING_DIALOG", null, editText.getText().toString(), mode);
                            imageDialog.dismiss();
                            dialog.dismiss();
                        }
                    });
                    imageDialog.findViewById(ResourceIds.ViewIds.delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delete clears the image and restores the add icon but keeps the main
                            // dialog open, so the next Post sends text only.
                            imageUri = null;
                            addButton.setBackgroundResource(ResourceIds.DrawableIds.ic_action_add);
                            imageDialog.dismiss();
                        }
                    });
                    imageDialog.show();
                }
            }
        });


        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PostValue that carries only the edited text; its title and link stay null,
                // and the pending postValue field is not used here.
                PostValue postValue = new PostValue();
                postValue.setText(editText.getText().toString());
                if (imageUri == null) {
                    // An exception from the listener is shown in a long toast, and the dialog is
                    // dismissed in both branches.
                    try {
                        listener.onTextPost(postValue, mode);
                    }
                    catch (Exception e) {
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        listener.onImagePost(imageUri, postValue, mode);
                    }
                    catch (Exception e) {
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    void requestStoragePermission() {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 231);
    }

    void pickImage() {
        Intent imagePickerIntent = new Intent(Intent.ACTION_PICK);
        imagePickerIntent.setType("image/*");
        activity.startActivityForResult(imagePickerIntent, 101);
    }

    boolean hasStoragePermission() {
        return ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stores what a later showDialog needs. Callers pass a null postValue, so any earlier value is
     * overwritten.
     */
    void setPending(final String action, final PostValue postValue, final String text, int mode) {
        this.action = action;
        this.postValue = postValue;
        this.text = text;
        this.mode = mode;
    }

    /**
     * Returns the pending state to its defaults; imageUri is kept.
     */
    void reset() {
        this.action = null;
        this.postValue = null;
        this.text = null;
        this.mode = 0;
    }

    /**
     * Receives the finished post with the mode given to showDialog; onImagePost is chosen whenever
     * imageUri is set.
     */
    interface PostingListener {
        void onImagePost(Uri imageUri, PostValue postValue, int mode);
        void onTextPost(PostValue postValue, int mode);
    }
}
