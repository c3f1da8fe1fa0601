package fr.zenberel.skiplus.modules.activity.rfid;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The number of a ski pass: digits only, at most {@link #LENGTH} of them, shown in groups of four.
 */
public class SkiPassEditText extends EditText {

    public static final int LENGTH = 16;
    private static final int GROUP = 4;

    public SkiPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{DigitsKeyListener.getInstance(false, false), new InputFilter.LengthFilter(LENGTH)});
    }

    public String getNumber() {
        return getText().toString();
    }

    public boolean isComplete() {
        return getNumber().length() == LENGTH;
    }

    /**
     * The number in groups of four digits, e.g. "1234 5678 90".
     */
    public String getFormattedNumber() {
        StringBuilder formatted = new StringBuilder(getNumber());
        for (int i = formatted.length() - 1; i > 0; i--) {
            if (i % GROUP == 0) {
                formatted.insert(i, ' ');
            }
        }
        return formatted.toString();
    }
}
