/*
 * Stand-in for the RememberEditText library, which no registry here serves: a plain EditText that
 * the layouts can inflate, without the library's drop-down of earlier entries.
 */
package cn.belvetec.rememberedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RememberEditText extends EditText {

    public RememberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
