package com.elvivik.socsav.data.certificate;

import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.model.Certificate;

import java.util.List;

/**
 * The certificates of the last checkout profile, kept for the checkout screens, and the deep link
 * that the checkout tab delivers when no checkout response will come.
 */
public class CertificateStore {

    public List<Certificate> certificates;

    public DeepLink defaultDeepLink;
}
