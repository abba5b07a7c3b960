/*
 * Performs ButterKnife binding for the certificate details fragment: the constructor resolves
 * seven required views by id from the source view into the fragment's fields, and unbind sets each
 * back to null and forgets the target.
 */
package com.elvivik.socsav.fragment.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class CertificateDetailsFragment_ViewBinding<T extends CertificateDetailsFragment> implements Unbinder {

    protected T target;

    public CertificateDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.certificateName =
                Utils.findRequiredViewAsType(source, R.id.certificate_name, "field 'certificateName'", TextView.class);
        target.expirationView =
                Utils.findRequiredViewAsType(source, R.id.certificate_expiration, "field 'expirationView'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        // Each lookup is independent of field order, but a missing or mistyped id throws at bind
        // time with the quoted field name in the message.
        target.termsText = Utils.findRequiredViewAsType(source, R.id.terms, "field 'termsText'", TextView.class);
        target.termsTitle = Utils.findRequiredViewAsType(source, R.id.terms_title, "field 'termsTitle'", TextView.class);
        target.barcodeImageView = Utils.findRequiredViewAsType(source, R.id.barcode_image, "field 'barcodeImageView'", ImageView.class);
        target.barcodeIdView = Utils.findRequiredViewAsType(source, R.id.barcode_id, "field 'barcodeIdView'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException since target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.certificateName = null;
        target.expirationView = null;
        target.description = null;
        target.termsText = null;
        target.termsTitle = null;
        target.barcodeImageView = null;
        target.barcodeIdView = null;

        this.target = null;
    }
}
