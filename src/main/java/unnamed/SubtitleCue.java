/*
 * Cue that carries start and end times alongside the base cue's text and layout values. Its
 * Builder collects those values in public fields. reset() puts each back to zero, null or a
 * MIN_VALUE marker that means unset, and build() creates the cue, filling in the position from the
 * alignment when needed.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class SubtitleCue extends Cue {

	public final long startTime;
	public final long endTime;

	public SubtitleCue(
		 long startTime,
		 long endTime,
		 CharSequence text,
		 Layout.Alignment alignment,
		 float textSize,
		 int textSizeType,
		 int lineType,
		 float line,
		 int position,
		 float width) {
		super(text, alignment, textSize, textSizeType, lineType, line, position, width);
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public static class Builder {

		public long startTimeUs;
		public long endTime;

		public SpannableStringBuilder text;
		public Layout.Alignment alignment;

		public float textSize;
		public int textSizeType;
		public int lineType;
		public float line;
		public int position;
		public float width;

		/**
		 * Starting from reset means every unset marker is in place before any setter runs.
		 */
		public Builder() {
			reset();
		}

		public SubtitleCue build() {
			// With a line set and no explicit position, take the position from the alignment.
			if (line != Float.MIN_VALUE) {
				// Only an unset position is replaced, so a value from setAlignmentIndex survives.
				// With a null alignment it stays Integer.MIN_VALUE.
				if (position == Integer.MIN_VALUE) {
					if (alignment != null) {
						switch (alignment) {
							case ALIGN_NORMAL:
								position = 0;
								break;
							case ALIGN_CENTER:
								position = 1;
								break;
							case ALIGN_OPPOSITE:
								position = 2;
								break;
							// Any other alignment falls back to 0, as for ALIGN_NORMAL.
							default:
								LogUtils.startBuilder("Unrecognized alignment: ").append(alignment).toString();
								position = 0;
								break;
						}
					}
				}
			}
			// startTimeUs becomes the cue's startTime as it is.
			return new SubtitleCue(startTimeUs,
					endTime,
					text,
					alignment,
					textSize,
					textSizeType,
					lineType,
					line,
					position,
					width);
		}

		public void reset() {
			startTimeUs = 0;
			endTime = 0;
			text = null;
			alignment = null;
			textSize = Float.MIN_VALUE;
			textSizeType = Integer.MIN_VALUE;
			lineType = Integer.MIN_VALUE;
			// Float.MIN_VALUE is the smallest positive float; build() treats exactly this value as
			// no line.
			line = Float.MIN_VALUE;
			position = Integer.MIN_VALUE;

			width = Float.MIN_VALUE;
		}

		public Builder setTextSize(float textSize) {
			this.textSize = textSize;
			return this;
		}

		/**
		 * Stored in lineType, which build() passes on to the cue unchanged.
		 */
		public Builder setLineSpacingType(int lineSpacingType) {
			this.lineType = lineSpacingType;
			return this;
		}

		public Builder setTextSizeType(int textSizeType) {
			this.textSizeType = textSizeType;
			return this;
		}

		/**
		 * Writes position directly, so build() keeps it rather than deriving one from the
		 * alignment.
		 */
		public Builder setAlignmentIndex(int alignmentIndex) {
			this.position = alignmentIndex;
			return this;
		}
	}
}
