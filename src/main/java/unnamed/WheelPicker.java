/*
 * Base layout for wheel pickers: it inflates a fixed layout into itself, draws five horizontal
 * divider lines, and wires each WheelView with an adapter, colors, cyclic mode and this object as
 * change and scroll listener. Subclasses turn Integer items into display strings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.codbking.widget.R;
import com.codbking.widget.view.WheelView;

public abstract class WheelPicker extends LinearLayout implements OnWheelChangedListener,OnWheelScrollListener {

    public Context mContext;

    public int normalColor = 0xFFDDDDDD;
    public int selectedColor = 0xFF444444;
    //滚轮分割线颜色
    public int dividerColor = 0xFFDDDDDD;
    //分割线宽度
    public int dividerWidth = 1;
    /**
     * Built during field initialization with normalColor's initial value; later changes to
     * normalColor do not reach it.
     */
    public WheelDataAdapter dataAdapter = new WheelDataAdapter(normalColor);



    public WheelPicker(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.cbk_wheel_picker,this);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStrokeWidth(dividerWidth);
        paint.setColor(dividerColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Requires this object to be a WheelPickerView; any other subclass fails with
        // ClassCastException.
        int itemHeight = ((WheelPickerView)this).wheelView.getItemHeight();

        // Lines fall at multiples of the item height, e.g. 40 gives y = 40, 80, 120, 160, 200.
        for(int i = 1; i <= 5; i++){
            canvas.drawLine(0,itemHeight*i,getWidth(),itemHeight*i,paint);
        }
    }


    public void setupWheel(WheelView wheel,Object[] items, boolean isCyclic) {

        WheelViewAdapter adapter = new WheelViewAdapter(mContext, dataAdapter);

        // items must be non-empty, and Integer items must arrive in an actual Integer[] or the
        // cast fails.
        if (items[0] instanceof Integer) {
            adapter.setItems(formatItems(wheel, (Integer[])items));
        } else {
            adapter.setItems(items);
        }

        wheel.e(normalColor, selectedColor);
        wheel.setCyclic(isCyclic);
        wheel.setViewAdapter(adapter);

        wheel.addChangingListener(this);
        wheel.addScrollingListener(this);
    }

    public abstract String[] formatItems(WheelView wheel,Integer[] items);

}
