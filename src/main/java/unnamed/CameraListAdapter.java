/*
 * Adapts a list of CameraData to list rows built by data binding, inflating a layout only for
 * fresh rows and reusing the binding of a recycled row. For each row getView rewires click
 * listeners on the name, picture and forward button to that row's camera and the shared view
 * model. It also loads camIcon.jpg from the camera's folder, scaled to the default image's size.
 * The shared editMode flag, read on each call, switches the row between a delete button and a
 * forward arrow. Last, the row's CameraData is handed to the layout variable variableId.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

import java.io.File;
import java.util.ArrayList;

public class CameraListAdapter<T> extends BaseAdapter {
    public int layoutResId;
    public int variableId;
    public Context context;
    public ArrayList<CameraData> items;
    public ObservableBoolean editMode;
    public NewHomeMainPageViewModel viewModel;
    public Bitmap defaultBitmap;

    public CameraListAdapter(Context mContext, int resId, int vId, ArrayList<CameraData> mItems, ObservableBoolean editMode, NewHomeMainPageViewModel vm) {
        this.layoutResId = resId;
        this.variableId = vId;
        this.context = mContext;
        this.items = mItems;
        this.editMode = editMode;
        this.viewModel = vm;

        // The default camera image is decoded once here and reused by every row, both as the
        // fallback picture and as the size that loaded icons are scaled to.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_cam_img, options);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return (T) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewDataBinding binding = null;
        // A recycled view already carries its binding, so only a fresh row inflates the layout;
        // parent supplies layout params but attach is false because the list itself attaches what
        // getView returns.
        if (view == null) {
            // create view and data binding object
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, layoutResId, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(view);
        }

        // Listeners are set again on every call because a recycled row may still hold listeners
        // bound to the camera it showed before.
        View connectBtnView = binding.getRoot().findViewById(R.id.camName);
        connectBtnView.setOnClickListener(new CameraNameClickListener(items.get(position), context, viewModel));
        View editDataBtnView = binding.getRoot().findViewById(R.id.camPic);
        editDataBtnView.setOnClickListener(new CameraPicClickListener(items.get(position), context, viewModel));

        Button ic_forward = (Button) binding.getRoot().findViewById(R.id.ic_forward);

        Button delBtn = (Button) binding.getRoot().findViewById(R.id.delete_btn);
        ImageView camPic = (ImageView) binding.getRoot().findViewById(R.id.camPic);

        String iconPath = items.get(position).path;
        Bitmap displayIcon = null;
        int display_width = defaultBitmap.getWidth();
        int display_height = defaultBitmap.getHeight();
        // The icon is looked up as camIcon.jpg inside the camera's folder path; when that file
        // does not exist the default image is shown instead.
        String pathToPic = iconPath + "/camIcon.jpg";
        if (new File(pathToPic).exists()) {
            String imageLog = "setImagePath:" + pathToPic + "," + display_height + "," + display_width;
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inDither = false;
            options2.inPurgeable = true;
            displayIcon = BitmapFactory.decodeFile(pathToPic, options2);
            try {
                if (null != displayIcon) {
                    // Scaling to the default image's size keeps every row's picture the same size,
                    // ignoring aspect ratio: with a 200 by 150 default, a 640 by 480 icon is drawn
                    // at 200 by 150. Any exception while decoding or scaling falls back to the
                    // default image.
                    camPic.setImageBitmap(Bitmap.createScaledBitmap(displayIcon, display_width, display_height, false));
                } else {
                    camPic.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(pathToPic, options2), display_width, display_height, false));
                }
            } catch (Exception e) {
                camPic.setImageBitmap(defaultBitmap);
            }
        } else {
            camPic.setImageBitmap(defaultBitmap);
        }

        // In edit mode the delete button shows and the arrow is INVISIBLE, so it keeps its space;
        // otherwise the delete button is GONE and the arrow opens the camera just as tapping its
        // name does. The delete listener is only attached in edit mode.
        if (editMode.get()) {

            delBtn.setOnClickListener(new DeleteCameraClickListener(items.get(position), context, viewModel));
            delBtn.setVisibility(View.VISIBLE);
            ic_forward.setVisibility(View.INVISIBLE);

        } else {
            ic_forward.setOnClickListener(new CameraNameClickListener(items.get(position), context, viewModel));
            delBtn.setVisibility(View.GONE);
            ic_forward.setVisibility(View.VISIBLE);
        }
        // variableId must name a variable declared in the row layout, or the binding ignores the
        // item.
        binding.setVariable(variableId, items.get(position));
        return binding.getRoot();
    }
}
