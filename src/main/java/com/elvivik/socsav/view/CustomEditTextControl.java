/*
 * A compound input control that inflates a layout holding a CustomEditText, its clear view and a
 * mask toggle, all inside a bordered background. The constructor reads styleable attributes by
 * index. attributeCheck fills in defaults, and drawDefaultState then pushes the values into the
 * inner EditText and shows the mask toggle only when unmaskable is set. The mask toggle flips the
 * password transformation on each click. Instance state of the children is stored inside this
 * view's own SavedState instead of the window-wide container.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvivik.socsav.R;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class CustomEditTextControl extends RelativeLayout {

  /**
   * Possible values of the font attribute. FONT_NORMAL is used when the attribute is absent.
   */
  private final static int FONT_NORMAL = 0;
  private final static int FONT_BOOK = 1;
  private TextView maskControlView;
  /**
   * Starts false. The click listener flips it and sets the matching transformation and label.
   */
  private boolean isUnmasked;
  private Context ctx;
  private CustomEditText editTextView;
  /**
   * A value of -1 marks "not set". attributeCheck replaces a -1 input type or IME option with a
   * default. checkAttributesForCustomEditText skips the length filter while maxLength is -1.
   */
  private int imeOptions = -1;
  private int inputType = -1;
  private int maxLength = -1;
  private int hintTextColor;
  private String hint;
  private boolean password = false;
  private boolean singleLine = false;
  private boolean unmaskable;
  private int font;
  private boolean drawableLeft;


  /**
   * Attributes are read and applied only when attrs is non-null. Without attrs, drawDefaultState
   * never runs, so the inner EditText keeps its layout settings.
   */
  public CustomEditTextControl(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.ctx = context;
    // Attaching to this layout adds the inflated children directly, so the findViewById calls
    // below resolve them.
    LayoutInflater.from(this.ctx).inflate(R.layout.custom_edit_text_control_body, this, true);

    setBackgroundResource(R.drawable.teal_edittext_border);

    editTextView = (CustomEditText) findViewById(R.id.custom_edit_text_control_text);
    editTextView.setClearView(findViewById(R.id.custom_edit_text_control_clear));

    maskControlView = (TextView) findViewById(R.id.custom_edit_text_mask_control);
    maskControlView.setOnClickListener(maskController);

    // attribute checkers
    if (attrs != null) {
      // Values are read by position within the styleable. Defaults are: max length 30, IME action
      // DONE, and input type -1, which attributeCheck turns into TYPE_CLASS_TEXT.
      TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditTextControl, 0 /*defaultStyle*/, 0 /*defaultStyleRes*/);
      maxLength = attributes.getInt(2, 30);
      hint = attributes.getString(3);
      password = attributes.getBoolean(4, false);
      singleLine = attributes.getBoolean(5, false);
      hintTextColor = attributes.getColor(6, -1);
      unmaskable = attributes.getBoolean(7, false);
      font = attributes.getInt(9, FONT_NORMAL);
      drawableLeft = attributes.getBoolean(8, false);
      setIMEOptions(attributes.getInt(1, EditorInfo.IME_ACTION_DONE));
      setInputType(attributes.getInt(0, -1));
      // The order matters. The setters store the raw values, attributeCheck fills in defaults, and
      // drawDefaultState applies the final values before the TypedArray is recycled.
      attributeCheck();
      drawDefaultState();
      attributes.recycle();
    }
  }

  /**
   * Sets the IME(KeyboardKey On CustomEditText) Attribute((Action ENTER,GO,SEARCH ETC) SHOWN WITH LAYOUT
   *
   * @param imeOptions attr value for IME keyboard option may use: per custom edittext spec(imeoptions="actionDone")
   *                   or programmatically(editText.setImeOptions(EditorInfo.IME_ACTION_GO);)
   */
  public void setIMEOptions(int imeOptions) {
    this.imeOptions = imeOptions;
  }

  /**
   * @return getIMEOptions returns current attr set IME settings
   */
  public int getIMEOptions() {
    return imeOptions;
  }

  /**
   * Sets the Input Attribute For (TYPE_NULL, TYPE_CLASS_TEXT, TYPE_CLASS_NUMBER etc) SHOWN WITH LAYOUT
   *
   * @param inputType attr value for IME keyboard Type may also use: per custom edittext spec(inputType="phone")
   *                  or programmatically (editText.setInputType(InputType.TYPE_NULL);)
   */
  public void setInputType(int inputType) {
    this.inputType = inputType;
  }

  /**
   * @return getInputType returns current attr set INPUT TYPE  settings
   */
  public int getInputType() {
    return inputType;
  }

  /**
   * attr values checker ripped to a method
   */
  private void attributeCheck() {
    //input type
    if (inputType == -1)
      inputType = InputType.TYPE_CLASS_TEXT;
    //IME OPTIONS
    if (imeOptions == -1)
      imeOptions = EditorInfo.IME_ACTION_NEXT;
  }

  /**
   * @return String form of editTextView
   * value entered in EditTextView
   */
  public String getText() {
    // Returns null only when the inner EditText was not found.
    return editTextView != null ? editTextView.getText().toString() : null;
  }

  /**
   * set the text of the EditText view
   *
   * @param text the new EditText text
   */
  public void setText(CharSequence text) {
    if (editTextView != null) {
      editTextView.setText(text);
    }
  }

  /**
   * Unlike setText, this has no null check on the inner EditText.
   */
  public void addTextChangedListener(TextWatcher textWatcher) {
    editTextView.addTextChangedListener(textWatcher);
  }

  @SuppressWarnings("deprecation")
  private void drawDefaultState() {
    // Skips the style in a layout editor preview.
    if (!editTextView.isInEditMode()) {
      // setTextAppearance(int) exists from API 23; older versions need the Context overload.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        editTextView.setTextAppearance(R.style.turtlewax_product_name_my_deals);
      } else {
        editTextView.setTextAppearance(this.ctx, R.style.turtlewax_product_name_my_deals);
      }
    }
    editTextView.setImeOptions(getIMEOptions());
    editTextView.setInputType(getInputType());
    checkAttributesForCustomEditText();
    // Applied after the text appearance, so this typeface is the one left on the EditText.
    Typeface fontBook = TypefaceUtils.load(getContext().getAssets(), getContext().getString(R.string.font_book));
    editTextView.setTypeface(fontBook);
    if (unmaskable) {
      maskControlView.setVisibility(VISIBLE);
    } else {
      maskControlView.setVisibility(GONE);
    }
  }

  private void checkAttributesForCustomEditText() {
    if (maxLength != -1) {
      // Replaces any existing filters with a single length cap. With the default of 30, typing
      // stops at 30 characters.
      InputFilter[] filterArray = new InputFilter[1];
      filterArray[0] = new InputFilter.LengthFilter(maxLength);
      editTextView.setFilters(filterArray);
    }
    if (hint != null) {
      editTextView.setHint(hint);
      // The hint also serves as the accessibility description of the field.
      editTextView.setContentDescription(hint);
    }
    if (hintTextColor != -1) {
      editTextView.setHintTextColor(hintTextColor);
    }
    if (singleLine) {
      // Limits the field to one line and ends overflowing text with an ellipsis.
      editTextView.setEllipsize(TextUtils.TruncateAt.END);
      editTextView.setMaxLines(1);
    }
    if (password) {
      editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    // TODO :  refactor out this one off drawable left check
    if (drawableLeft) {
      // Below Lollipop the vector icon is loaded via VectorDrawableCompat. Newer versions load it
      // through the platform resources.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        Drawable drawable = VectorDrawableCompat.create(this.getContext().getResources(), R.drawable.ic_action_search, this.getContext().getTheme());
        editTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      } else {
        Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_action_search, null);
        editTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      }
    }
  }

  public EditText getEditText() {
    return editTextView;
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    final Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    // Each child writes its hierarchy state, keyed by view id, into this view's own array.
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).saveHierarchyState(savedState.hierarchyStates);
    }
    return savedState;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // Assumes the state was produced by onSaveInstanceState above.
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).restoreHierarchyState(savedState.hierarchyStates);
    }
  }

  @Override
  protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    // Only this view enters the shared container. Child state travels inside SavedState instead,
    // so several controls on one screen with the same child ids do not overwrite each other.
    dispatchFreezeSelfOnly(container);
  }

  @Override
  protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    dispatchThawSelfOnly(container);
  }

  /**
   * watcher to handle mask/unmask to be visible as password
   */
  private View.OnClickListener maskController = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Switching back from unmasked reapplies password masking. Otherwise the transformation is
      // removed so the text shows plainly, and the label and accessibility text swap to match.
      if (isUnmasked) {
        editTextView.setTransformationMethod(new PasswordTransformationMethod());
        maskControlView.setText(R.string.edittext_unmask);
        maskControlView.setContentDescription(ctx.getString(R.string.accessibility_show_password));
        isUnmasked = false;
      } else {
        editTextView.setTransformationMethod(null);
        maskControlView.setText(R.string.edittext_mask);
        maskControlView.setContentDescription(ctx.getString(R.string.accessibility_hide_password));
        isUnmasked = true;
      }
    }
  };

  /**
   * Carries the superclass state plus the children's saved hierarchy states through a Parcel.
   */
  private static class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR =
        ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel in, ClassLoader loader) {
            // Receives the class loader so the nested child states can be unparcelled.
            return new SavedState(in, loader);
          }

          @Override
          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        });
    SparseArray hierarchyStates;

    SavedState(Parcelable superState) {
      super(superState);
      hierarchyStates = new SparseArray();
    }

    private SavedState(Parcel in, ClassLoader loader) {
      super(in);
      // Reads the array after the superclass state, in the same order writeToParcel writes them.
      hierarchyStates = in.readSparseArray(loader);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeSparseArray(hierarchyStates);
    }
  }
}
