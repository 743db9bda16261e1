package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskedPasswordTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new BulletSequence(source);
    }

    /**
     * Every index reads as a bullet while the length follows the source. subSequence returns
     * a range that is masked in the same way.
     */
    public class BulletSequence implements CharSequence {
        public CharSequence text;

        public BulletSequence(CharSequence text) {
            this.text = text;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public char charAt(int index) {
            return '\u25cf';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new BulletSequence(text.subSequence(start, end));
        }
    }
}
