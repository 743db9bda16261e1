/*
 * Lays out five children, a main image, an overlay image and three text views, which init creates
 * and adds. addView gives each of them default params whose position is CENTER, so all start
 * stacked in the middle band. onMeasure sums LEFT and RIGHT children into leftWidth and
 * rightWidth, and onLayout reads those fields, so each layout relies on the measure pass before
 * it. setImageAndTextSize picks one of three drawable sets by size, takes the main image size from
 * that set's reference bitmap, loads the file at imagePath only when imageMode is 1, and sizes the
 * center text to match.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.io.File;

/**
 * Container that lays out children in left, right and middle bands. Every constructor
 * creates and adds the child views.
 */
public class HomeImageView extends ViewGroup {
  public TextView centerText;
  public TextView belowText;
  public ImageView mainImage;
  public ImageView outImage;
  public TextView extraText;

    /**
     * Only setImageAndTextSize reads imagePath and imageMode, so set them before calling it.
     * imageWidth and imageHeight keep the size from the last call with size 1 to 3. A later call
     * with any other nonzero size reuses those values when it sizes centerText, and they are still
     * 0 if no such call has run.
     */
    public String imagePath = null;
    public int imageHeight = 0;
    public int imageWidth = 0;
    public int imageMode = 0;
	
  public HomeImageView(Context context) {
    super(context);
    init();
  }

  /**
   * Child index follows the addView order, and ViewGroup draws children in index order by default,
   * so mainImage is drawn first and the text views are drawn over both images.
   */
  private void init() {
    mainImage = new ImageView(getContext());
    centerText = new TextView(getContext());
    belowText = new TextView(getContext());
    outImage= new ImageView(getContext());
    extraText= new TextView(getContext());
    
    centerText.setTextColor(getResources().getColor(R.color.white));
    belowText.setTextColor(getResources().getColor(R.color.white));
    // Keeps the label to one line so it stays inside the name strip behind it.
    belowText.setSingleLine(true);
    addView(mainImage);
    addView(outImage);
    addView(centerText);
    addView(belowText);
    addView(extraText);
  }

  public HomeImageView(Context context, AttributeSet attrs) {
    // Chains to the three-argument constructor so that init runs exactly once.
    this(context, attrs, 0);
  }

  public HomeImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

	
	  public void setCenterString(String s)
	  {
		  centerText.setText(s);	
	  }


	  public void setBelowString(String s)
	  {
		  belowText.setText(s);
		  
	  }
	
	 public void setCamId(String s)
	 {	
	 }
		
	 
	 
	 /**
	   * Any layout manager that doesn't scroll will want this.
	   */
	  @Override
	  public boolean shouldDelayChildPressedState() {
	    return false;
	  }

	  /**
	   * Per-child layout information associated with HomeImageView.
	   */
	  public static class ChildLayoutParams extends MarginLayoutParams {

	   
	    /**
	     * Gravity.apply in onLayout uses this to place the child's measured size inside its frame;
	     * the default pins it to the top-start corner.
	     */
	    public int gravity = Gravity.TOP | Gravity.START;

	    /**
	     * Creates a new set of layout parameters with the specified width
	     * and height.
	     */
	    public ChildLayoutParams(int width, int height) {
	      super(width, height);
	    }

	    public ChildLayoutParams(Context c, AttributeSet attrs) {
	      super(c, attrs);
	    }

	    public ChildLayoutParams(LayoutParams source) {
	      super(source);
	    }

	   
	public static final int CENTER = 0;
	    public static final int LEFT = 1;
	    public static final int RIGHT = 2;
	    /**
	     * This is static, so it is shared by every instance. Changing it affects only params
	     * constructed afterwards, because position copies it at construction.
	     */
	    public static int defaultValue = CENTER;
	    public int position = defaultValue;
	  }

	  /**
	   * When addView receives params of another type, this false result makes ViewGroup convert
	   * them through generateLayoutParams(LayoutParams), which keeps the ChildLayoutParams casts
	   * in onMeasure and onLayout valid.
	   */
	  @Override
	  public boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
	    return p instanceof ChildLayoutParams;
	  }

	  /**
	   * Children added without params, as init does, get this MATCH_PARENT set with CENTER
	   * position and zero margins.
	   */
	  @Override
	  public ChildLayoutParams generateDefaultLayoutParams() {
	    return new ChildLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	  }

	  /**
	   * The LayoutParams overload of the MarginLayoutParams constructor copies only width and
	   * height. Margins therefore start at zero, and position and gravity take their defaults.
	   */
	  @Override
	  public LayoutParams generateLayoutParams(LayoutParams p) {
	    return new ChildLayoutParams(p);
	  }

	  /**
	   * Reads the standard layout_width, layout_height and margin attributes from XML; no
	   * attribute sets position or gravity, so both keep their defaults.
	   */
	  @Override
	  public ChildLayoutParams generateLayoutParams(AttributeSet attrs) {
	    return new ChildLayoutParams(getContext(), attrs);
	  }

	  // The space to reserve on the left.
	  public int leftWidth;
	  // The space to reserve on the right.
	  public int rightWidth;

	  // These are used for computing child frames based on their gravity.
	  public final Rect childRect = new Rect();
	  /**
	   * These are scratch rects, overwritten for every child, so after a pass they hold only the
	   * last child's frame.
	   */
	  public final Rect outRect = new Rect();

	  @Override
	  public void onLayout(boolean changed, int l, int t, int r, int b) {
	    final int count = getChildCount();

	    // These are the far left and right edges in which we are performing layout.
	    int leftPos = getPaddingLeft();
	    // Child coordinates are relative to this view, so the right edge is the width minus
	    // padding. For example, with l=0, r=500 and padding 10, leftPos is 10 and rightPos is 490.
	    int rightPos = r - l - getPaddingRight();

	    // Edges of the middle area between the reserved left and right space.
	    final int middleLeft = leftPos + leftWidth;
	    final int middleRight = rightPos - rightWidth;

	    // These are the top and bottom edges in which we are performing layout.
	    final int parentTop = getPaddingTop();
	    final int parentBottom = b - t - getPaddingBottom();

	    for (int i = 0; i < count; i++) {
	      View child = getChildAt(i);
	      // GONE children are skipped here just as in onMeasure, so they neither take space nor
	      // move the band edges.
	      if (child.getVisibility() != GONE) {
	        ChildLayoutParams pl = (ChildLayoutParams) child.getLayoutParams();
	        int width = child.getMeasuredWidth();
	        int height = child.getMeasuredHeight();

	        /*
	         * Compute the frame in which we are placing this child.
	         */
	        if (pl.position == ChildLayoutParams.LEFT) {
	          childRect.left = leftPos + pl.leftMargin;
	          childRect.right = leftPos + width + pl.rightMargin;
	          leftPos = childRect.right;
	        } else if (pl.position == ChildLayoutParams.RIGHT) {
	          childRect.right = rightPos - pl.rightMargin;
	          childRect.left = rightPos - width - pl.leftMargin;
	          rightPos = childRect.left;
	        } else {
	          childRect.left = middleLeft + pl.leftMargin;
	          childRect.right = middleRight - pl.rightMargin;
	        }
	        // Every frame spans the full padded height minus the child's vertical margins, and
	        // gravity then positions the measured height inside it.
	        childRect.top = parentTop + pl.topMargin;
	        childRect.bottom = parentBottom - pl.bottomMargin;
	        Gravity.apply(pl.gravity, width, height, childRect, outRect);
	        child.layout(outRect.left, outRect.top, outRect.right, outRect.bottom);
	      }
	    }
	  }

	  @Override
	  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    int count = getChildCount();

	    int maxHeight = 0;
	    int maxWidth = 0;
	    int childState = 0;

	    // Both totals build up with += below, so they must be reset on every measure pass.
	    leftWidth = 0;
	    rightWidth = 0;

	    // First pass.  Measure based on child LayoutParams width/height.
	    // Measurement at this stage is just considered non-exact.
	    for (int i = 0; i < count; i++) {
	      View child = getChildAt(i);
	      if (child.getVisibility() == GONE) {
	        continue;
	      }
	      // Passing 0 as used space measures each child against the whole parent spec, whatever
	      // its siblings have taken.
	      measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
	      ChildLayoutParams lp = (ChildLayoutParams) child.getLayoutParams();

	      // Compute the maximum width and max height.
	      // Since we are measuring in the same pass, there are different ways
	      // of doing this; we choose to flow-over occupied space.
	      if (lp.position == ChildLayoutParams.LEFT) {
	        // A LEFT or RIGHT child adds at least the widest middle child seen so far, so the
	        // result depends on child order. For example, a 100-wide CENTER child followed by a
	        // 40-wide LEFT child adds 100, not 40, to leftWidth.
	        leftWidth += Math.max(maxWidth,
	                              child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
	      } else if (lp.position == ChildLayoutParams.RIGHT) {
	        rightWidth += Math.max(maxWidth,
	                              child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
	      } else {
	        maxWidth = Math.max(maxWidth,
	                            child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
	      }
	      maxHeight = Math.max(maxHeight,
	                           child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
	      childState = combineMeasuredStates(childState, child.getMeasuredState());
	    }
	    // The desired width is the two side bands plus the widest middle child, for example 40 +
	    // 60 + 100 = 200.
	    int horizontalSpace = leftWidth + rightWidth + maxWidth;

	    // ...and our surface size is defined by the maximim width and height.
	    maxWidth = horizontalSpace;

	    // Check against this view's minimum sizes...
	    maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
	    maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

	    // resolveSizeAndState clamps each size to its spec. Shifting childState moves the combined
	    // height bits into the slot resolveSizeAndState expects for the height.
	    setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
	                         resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
	  }

	  
	  public void setImageAndTextSize(int size)
	  {
		  
		  // With no path, the file branch is skipped and the set's default drawable becomes the
		  // background.
		  boolean hasImage = (imagePath != null);
		  
		  switch(size)
		  {
		  case 1:
			  
			  this.belowText.setBackground(getResources().getDrawable(R.drawable.new_home_info1n_name));	  
			  outImage.setBackground(getResources().getDrawable(R.drawable.new_home_info1n_out)); 

			  
			  // The reference drawable's bitmap size becomes the target size for the loaded photo
			  // and, after the switch, for centerText.
			  BitmapDrawable bDrawable = (BitmapDrawable)this.getResources().getDrawable(R.drawable.new_home_info1n);
			  imageHeight = bDrawable.getBitmap().getHeight();
			  imageWidth = bDrawable.getBitmap().getWidth();
			  
			  try{
			if (hasImage) {
				if (imagePath != null) {
		            BitmapFactory.Options myOptions = new BitmapFactory.Options();
		            myOptions.inDither = false;
		            myOptions.inPurgeable = true;
		            myOptions.inScaled = false;
		            File yourUri = new File(imagePath); 
		            // A missing file, or any imageMode other than 1, falls back to the default
		            // background instead of decoding.
		            if (yourUri.exists() && (1 == imageMode)) {
		                // If decoding fails, decodeFile returns null, createScaledBitmap then
		                // throws NullPointerException, and the catch below sets the default
		                // background.
		                Bitmap bitmap =  (BitmapFactory.decodeFile(imagePath, myOptions));
		                // createScaledBitmap takes width and then height.
		                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
		                mainImage.setImageBitmap(bitmap1);
		                
		            } else {
		                mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_info1n));
		            }
				}
			} else {
			    mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_info1n));

			}
			  }catch(OutOfMemoryError e)
			  {}
			  catch(NullPointerException e)
			  {
				  mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_info1n));

			  }
			  
			  // TextView.setTextSize(float) takes scaled pixels; larger size values get smaller
			  // text, for example 24/22 here, 22/20 for 2 and 20/18 for 3.
			  centerText.setTextSize(24);
			  belowText.setTextSize(22);

			  break;
		  // Size 0 sets only the big add background; it skips the text sizing below and leaves
		  // imageWidth and imageHeight unchanged.
		  case 0:
			  mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_bigadd));
			  break;
		  case 3:
			  this.belowText.setBackground(getResources().getDrawable(R.drawable.new_home_info3n_name));
			  outImage.setBackground(getResources().getDrawable(R.drawable.new_home_info3n_out));

			  BitmapDrawable bDrawabl = (BitmapDrawable)this.getResources().getDrawable(R.drawable.new_home_info3n);
			  imageHeight = bDrawabl.getBitmap().getHeight();
			  imageWidth = bDrawabl.getBitmap().getWidth();
			  
			  try{
			if (hasImage) {
				if (imagePath != null) {
		            BitmapFactory.Options myOptions = new BitmapFactory.Options();
		            myOptions.inDither = false;
		            myOptions.inPurgeable = true;
		            myOptions.inScaled = false;
		            File yourUri = new File(imagePath); 
		            if (yourUri.exists() && (1 == imageMode)) {
		                Bitmap bitmap = (BitmapFactory.decodeFile(imagePath, myOptions));
		                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);	                
		                mainImage.setImageBitmap(bitmap1);
		            } else {
		                mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_info3n));

		            }
				}
			} else {
			    mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_info3n));
			}
		
			  }catch(OutOfMemoryError e)
			  {}
			  catch(NullPointerException e)
			  {
				  mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_info3n));

			  }
			  
			  centerText.setTextSize(20);
			  belowText.setTextSize(18);
			  break;
		  case 2:
			  this.belowText.setBackground(getResources().getDrawable(R.drawable.new_home_info2n_name));
			  outImage.setBackground(getResources().getDrawable(R.drawable.new_home_info2n_out));

			  BitmapDrawable bDrawf = (BitmapDrawable)this.getResources().getDrawable(R.drawable.new_home_info2n);
			  imageHeight = bDrawf.getBitmap().getHeight();
			  imageWidth = bDrawf.getBitmap().getWidth();
			  
			  try{
			if (hasImage) {
				if (imagePath != null) {
		            BitmapFactory.Options myOptions = new BitmapFactory.Options();
		            myOptions.inDither = false;
		            myOptions.inPurgeable = true;
		            myOptions.inScaled = false;
		            File yourUri = new File(imagePath); 
		            if (yourUri.exists() && (1 == imageMode)) {
		                Bitmap bitmap = (BitmapFactory.decodeFile(imagePath, myOptions));
		                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);	                
		                mainImage.setImageBitmap(bitmap1);
		            } else {
		                mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_info2n));
		            }
				}
			} else {
			    mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_info2n));
			}		
			  }catch(OutOfMemoryError e)
			  {}
			  catch(NullPointerException e)
			  {
				  mainImage.setBackground(getResources().getDrawable(R.drawable.new_home_info2n));

			  }
			  
			  centerText.setTextSize(22);
			  belowText.setTextSize(20);
			  break;
		  case 4:
			  break;
		  }
		  
		  // Making centerText exactly the image size lets Gravity.CENTER center its text over the
		  // picture.
		  if (size != 0) {
		  centerText.setHeight(imageHeight);
		  centerText.setWidth(imageWidth);		  
		  centerText.setGravity(Gravity.CENTER);
		  belowText.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		  }

	  }
}
