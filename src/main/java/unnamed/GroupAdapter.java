/*
 * Supplies list rows for a collection of GroupInfo records. Each row binds its group, the edit
 * mode and the view model into a data-binding layout, then shows a circular thumbnail or a
 * placeholder. The thumbnail is read from the room image path the view model reports for the
 * selected camera and group. Decoded images are scaled to the placeholder's size, masked to a
 * circle and cached per group id plus path, so later rows reuse them. getCount reports zero until
 * groups is assigned, and viewModel must be assigned before any row is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.group.ZwaveGroupViewModel;
import com.cydenex.viewmodel.models.group.GroupInfo;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter linking group item view model to its respective layout
 */

public class GroupAdapter extends RealmBaseAdapter implements ListAdapter {

    public final LayoutInflater inflater;
    /**
     * Read by getItem, getCount and getView in place of the collection passed to the constructor.
     */
    public OrderedRealmCollection<GroupInfo> groups = null;
    public boolean selectionMode = false;
    /**
     * getView calls this for the camera and the image path, so it must be set before rows are
     * drawn.
     */
    public ZwaveGroupViewModel viewModel = null;
    /**
     * Its dimensions fix every thumbnail's size, because decoded images are scaled to it.
     */
    public Bitmap placeholder = null;

    /**
     * Holds bitmaps that are already circular. No code in this class removes entries.
     */
    public Map<String, Bitmap> bitmapCache = new HashMap<>();

    public GroupAdapter(Context context, OrderedRealmCollection<GroupInfo> results) {
        super(results);
        inflater = LayoutInflater.from(context);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        placeholder = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.zwave_group_info, options);
    }

    @Override
    public GroupInfo getItem(int pos) {
        return groups.get(pos);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GroupBindingBase binding;
        // A recycled row already carries its binding, which is recovered here instead of inflating
        // the layout again.
        if (convertView == null) {
            binding = GroupBindingBase.inflate(inflater, viewGroup, false);
        } else {
            binding = (GroupBindingBase) DataBindingUtil.findBinding(convertView);
        }

        // The font is loaded from assets on every call.
        Typeface typeFaceNormal = Typeface.createFromAsset(binding.nameText.getContext().getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");
        binding.nameText.setTypeface(typeFaceNormal);

        binding.setGroupInfo(groups.get(i));
        binding.setEditMode(selectionMode);
        binding.setViewModel(viewModel);

        ImageView imageView = binding.groupImage;
        GroupInfo group = groups.get(i);
        String imagePath = viewModel.getRoomImagePath(viewModel.loadSelectedCamera().camId, group.getGroup_id(), 1);

        LogUtils.concatStringObject("imagePath:", imagePath);

        // A null or empty path shows the placeholder.
        if (imagePath == null || imagePath.equals("") || imagePath.length() <= 0) {
            imageView.setImageBitmap(placeholder);
        } else {
            // For group id 7 and path /a.png the key is "7/a.png". The put below builds the same
            // string.
            Bitmap bm = bitmapCache.get("" + group.getGroup_id() + imagePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inScaled = false;

            // Decodes only on a cache miss with an existing file. Otherwise bm is the cached
            // bitmap, or null when the file is missing and nothing is cached, which clears the
            // image.
            if (LogUtils.fileExists(imagePath) && bm == null) {
                try {
                    Bitmap d = BitmapFactory.decodeFile(imagePath, options);
                    // Scaling to the placeholder's size keeps every thumbnail the same size before
                    // it is masked.
                    bm = Bitmap.createScaledBitmap(d, placeholder.getWidth(), placeholder.getHeight(), true);
                    Bitmap dest = makeCircular(bm);
                    imageView.setImageBitmap(dest);
                    bitmapCache.put(group.getGroup_id() + imagePath, dest);
                } catch (OutOfMemoryError e) {
                    imageView.setBackgroundResource(R.drawable.zwave_group_info);
                }
            } else {
                imageView.setImageBitmap(bm);
            }
        }

        return binding.getRoot();
    }

    /**
     * Draws an opaque oval filling the bitmap, then draws the source with SRC_IN, so only pixels
     * under the oval remain. A 100x100 source yields a 100x100 result with transparent corners.
     * Only the oval's coverage matters, not its red color.
     */
    public final Bitmap makeCircular(Bitmap source) {
        Bitmap dest = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Starts fully transparent so the area outside the oval stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);

        return dest;
    }

    @Override
    public int getCount() {
        return (groups == null) ? 0 : groups.size();
    }
}
