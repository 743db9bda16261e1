package unnamed;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.NotFoundException;

/**
 * Searches a binary image for an alignment pattern around an estimated position.
 */
public class AlignmentPatternFinder {
  public final BitMatrix image;
  
  public PatternCallback callback;
  
  public AlignmentPatternFinder(BitMatrix image) {
	    this.image = image;
	  }

  /**
   * Searches a square of 2 * allowance per side around the centre, clipped to the image. Throws
   * NotFoundException if either side is under 3 modules, or if no candidate is found. Example:
   * moduleSize 4 and factor 5 give allowance 20; centre x 10 gives columns 0 to 30, which is wide
   * enough.
   */
  public final PointWithDepth findAlignmentIn(float moduleSize, int centerX,
          int centerY, float allowanceFactor) throws NotFoundException {
	    // Look for an alignment pattern (3 modules in size) around where it
	    // should be
	    int allowance = (int) (allowanceFactor * moduleSize);
	    int alignmentAreaLeftX = Math.max(0, centerX - allowance);
	    int alignmentAreaRightX =
	        Math.min(image.width - 1, centerX + allowance);
	    if (alignmentAreaRightX - alignmentAreaLeftX < moduleSize * 3) {
	      throw NotFoundException.getNotFoundInstance();
	    }
	    int alignmentAreaTopY = Math.max(0, centerY - allowance);
	    int alignmentAreaBottomY =
	        Math.min(image.height - 1, centerY + allowance);
	    if (alignmentAreaBottomY - alignmentAreaTopY < moduleSize * 3) {
	      throw NotFoundException.getNotFoundInstance();
	    }

	    FinderPatternSearcher finderPatternSearcher =    new FinderPatternSearcher(
	            image,
	            alignmentAreaLeftX,
	            alignmentAreaTopY,
	            alignmentAreaRightX - alignmentAreaLeftX,
	            alignmentAreaBottomY - alignmentAreaTopY,
	            moduleSize,
	            callback);
	    
	    
    int startX = finderPatternSearcher.startX;
    int height = finderPatternSearcher.height;
    int maxJ = startX + finderPatternSearcher.width;
    int middleI = finderPatternSearcher.startY + (height >> 1);
    // We are looking for black/white/black modules in 1:1:1 ratio;
    // this tracks the number of black/white/black modules seen so far
    int[] stateCount = new int[3];
    // Rows alternate around the middle. Example: height 5 and middleI 12 give rows 12, 11, 13, 10,
    // 14.
    for (int iGen = 0; iGen < height; iGen++) {
      // Search from middle outwards
      int i = middleI + ((iGen & 0x01) == 0 ? ((iGen + 1) >> 1) : -((iGen + 1) >> 1));
      stateCount[0] = 0;
      stateCount[1] = 0;
      stateCount[2] = 0;
      int j = startX;
      // Burn off leading white pixels before anything else; if we start in the middle of
      // a white run, it doesn't make sense to count its length, since we don't know if the
      // white run continued to the left of the start point
      while (j < maxJ && !finderPatternSearcher.image.get(j, i)) {
        j++;
      }
      int currentState = 0;
      while (j < maxJ) {
        if (finderPatternSearcher.image.get(j, i)) {
          // Black pixel
          if (currentState == 1) { // Counting black pixels
            stateCount[currentState]++;
          } else { // Counting white pixels
            if (currentState == 2) { // A winner?
              if (finderPatternSearcher.isNearModuleSize(stateCount)) { // Yes
                PointWithDepth point = finderPatternSearcher.findPattern(stateCount, i, j);
                if (point != null) {
                  return point;
                }
              }
              // Slides the window: the last run becomes the first, and this black pixel opens the
              // middle run, so overlapping triples are still tested.
              stateCount[0] = stateCount[2];
              stateCount[1] = 1;
              stateCount[2] = 0;
              currentState = 1;
            } else {
              stateCount[++currentState]++;
            }
          }
        } else { // White pixel
          if (currentState == 1) { // Counting black pixels
            currentState++;
          }
          stateCount[currentState]++;
        }
        j++;
      }
      // The row ended while a run was open; it is tested with maxJ as its end.
      if (finderPatternSearcher.isNearModuleSize(stateCount)) {
        PointWithDepth point = finderPatternSearcher.findPattern(stateCount, i, maxJ);
        if (point != null) {
          return point;
        }
      }
    }

    // No row confirmed a pattern, so the first remembered candidate is used.
    if (!finderPatternSearcher.possibleCenters.isEmpty()) {
      return finderPatternSearcher.possibleCenters.get(0);
    }

    throw NotFoundException.getNotFoundInstance();
	  }

  /**
   * Estimates the module size from the black-white-black runs measured between
   * the two points, in both directions.
   */
  public final float estimateModuleSize(FloatPoint startPt, FloatPoint toPt) {
    float fromToModSize = measureBothWays((int) startPt.x, (int) startPt.y, (int) toPt.x, (int) toPt.y);
    float toFromModSize = measureBothWays((int) toPt.x, (int) toPt.y, (int) startPt.x, (int) startPt.y);

    // If one direction failed, use only the other one
    if (Float.isNaN(fromToModSize)) {
      // A measurement spans 7 modules, so 56 px gives 8. If both directions fail, the result is
      // NaN.
      return toFromModSize / 7.0f;
    }
    if (Float.isNaN(toFromModSize)) {
      return fromToModSize / 7.0f;
    }

    // Each measurement spans 7 modules; average both
    return (fromToModSize + toFromModSize) / 14.0f;
  }

  /**
   * Measures the black-white-black run from the first point towards the second one, and then
   * from the first point in the opposite direction, clipped to the image.
   */
  public final float measureBothWays(int x1, int y1, int x2, int y2) {
    float modSize = measureBlackRun(x1, y1, x2, y2);	
    
    
    // Mirrors x2 around x1. Example: x1 10, x2 30 gives -10, which is clipped to 0 with scale 10 /
    // 20 = 0.5.
    int dx = x1 - (x2-x1);
    float scale;
    int newX2;
    if (dx < 0) {
      scale = (float)x1/(x1 - dx);
      newX2 = 0;
    } else if (dx >= image.width) {
      scale = (float)(image.width - 1 - x1)/(dx - x1);
      newX2 = image.width - 1;
    } else {
      newX2 = dx;
      scale = 1.0f;
    }

    // The y offset is shortened by the same scale as x, so the mirrored line keeps its direction.
    int dy = (int) (y1 - (y2-y1) * scale);
    int newY2;
    // If y also leaves the image, scale is recomputed from y alone.
    if (dy < 0) {
      scale = (float)y1/(y1-dy);
      newY2 = 0;
    }
    else if (dy >= image.height) {
      scale = (float)(image.height - 1 - y1)/(dy - y1);
      newY2 = image.height - 1;
    }
    else {
      newY2 = dy;
      scale = 1.0f;
    }

    modSize += measureBlackRun(x1, y1, (int) (x1 + (newX2 - x1) * scale), newY2);

    // Both runs start at the same pixel, so one is subtracted for it. A NaN from either run makes
    // the result NaN.
    return modSize - 1.0f;
  }

  /**
   * This method traces a line from a point in the image, in the direction towards another point. It begins in a black
   * region, and keeps going until it finds white, then black, then white again. It reports the distance from the start
   * to this point.
   *
   * @param startI start x position in the input image
   * @param startJ start y position in the input image
   * @param toI second x position in the input image
   * @param toJ second y position in the input image
   * @return The distance from the start to the end of the black-white-black run, or NaN if none was found.
   */
  public final float measureBlackRun(int startI, int startJ, int toI, int toJ) {
    // Mild variant of Bresenham's algorithm
    boolean steep = Math.abs(toJ - startJ) > Math.abs(toI - startI);
    // Swaps the axes so the loop always steps along the longer one; realX and realY swap them
    // back.
    if (steep) {
      int temp = startI;
      startI = startJ;
      startJ = temp;
      temp = toI;
      toI = toJ;
      toJ = temp;
    }

    int dx = Math.abs(toI - startI);
    int dy = Math.abs(toJ - startJ);
    // Starting at -dx / 2 makes y step at the midpoint of each minor-axis pixel.
    int error = -dx / 2;
    int ystep = startJ < toJ ? 1 : -1;
    int xstep = startI < toI ? 1 : -1;
    int colorState = 0; // In black pixels, looking for white, first or second time.
    // One past toI, so the end pixel itself is scanned.
    int xLimit = toI + xstep;
    for (int x = startI, y = startJ; x != xLimit; x += xstep) {

      int realX = steep ? y : x;
      int realY = steep ? x : y;

      // Does current pixel mean we have moved white to black or vice versa?
      // Scanning black in state 0,2 and white in state 1, so if we find the wrong
      // color, advance to next state or end if we are in state 2 already
      if ((colorState == 1) == image.get(realX, realY)) {
        if (colorState == 2) {
          int distX = x - startI;
          int distY = y - startJ;
          return (float) Math.sqrt(distY * distY + distX * distX);
        }
        colorState++;
      }

      error += dy;
      if (error > 0) {
        // Stops instead of stepping y beyond its end row.
        if (y == toJ) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    // Found black-white-black; treat the point just past the end of the line as the ending
    if (colorState == 2) {
      // The distance is measured to xLimit, one pixel past the line end.
      int distX = xLimit - startI;
      int distY = toJ - startJ;
      return (float) Math.sqrt(distY * distY + distX * distX);
    }
    // else we didn't find even black-white-black; no estimate is really possible
    return Float.NaN;
  }

}
