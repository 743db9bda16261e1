/*
 * Fills one row of the file list with the file name, a checkbox shown only in edit mode, and a
 * 100×100 thumbnail that Glide downloads from the Dropbox download endpoint. A tap toggles the
 * row's selection in edit mode and otherwise selects the file for playback through the shared view
 * model.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.signature.ObjectKey;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.DropBoxFileListViewModel;

import unnamed.DropboxConfig;
import unnamed.DropboxPlaybackItemBinding;
import unnamed.LogUtils;

public class DropboxPlaybackItemHolder extends RecyclerView.ViewHolder {
  public DropboxPlaybackItemBinding binding;
  public DropboxConfig dropboxConfig = DropboxConfig.getInstance();

  public DropboxPlaybackItemHolder(DropboxPlaybackItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void bind(DropboxConfig.FileItem item, DropBoxFileListViewModel model) {

      binding.statusIcon.setVisibility(View.INVISIBLE);

      binding.fileNameText.setText(item.name);
      // editMode is unboxed here, so it needs a value before any row is bound.
      binding.selectCheckBox.setVisibility(model.editMode.getValue() ? View.VISIBLE : View.GONE);
      binding.selectCheckBox.setChecked(model.isSelected(item));

    binding.itemLayout
        .setOnClickListener(v -> {
          if (model.editMode.getValue()) {
            model.toggleSelection(item);
            binding.selectCheckBox.setChecked(model.isSelected(item));
          } else {
            model.selectFile(item);
          }
        });

      // Every row uses the same URL and differs only in the Dropbox-API-Arg header. That header
      // carries the item's path with each "crf" replaced by "jpg", so "/a/clip.crf" asks for
      // "/a/clip.jpg". The bearer token comes from dropboxConfig.
      String url = DropboxConfig.contentServer + "/2/files/download";
      String accessToken = dropboxConfig.token.access_token;
      GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
              .addHeader("Authorization", LogUtils.newBuilderFrom("Bearer ").append(accessToken).toString())
              .addHeader("Dropbox-API-Arg", "{\"path\": \"" + item.path.replaceAll("crf","jpg") + "\"}")
              .build());
      Glide
              .with(binding.thumbnailImage)
              .load(glideUrl)
              .placeholder(R.drawable.sd_icon)
              .override(100, 100)
              .centerCrop()
              .signature(new ObjectKey(item.path))
              .into(binding.thumbnailImage);


  }

}
