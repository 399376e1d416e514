package com.braritro.emed;

import de.schlichtherle.license.IllegalPasswordException;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseNotary;
import de.schlichtherle.license.NoLicenseInstalledException;

import java.util.Calendar;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

public class EmedLicenseManager extends de.schlichtherle.license.LicenseManager {
    private static final String nullHolderMessage = new LongPackedText(new long[]{
                6540942263743768505L, -6059958959638303164L, 6377465279464853391L
            }).toString();

    private static final String issuerEqualsMessage = new LongPackedText(new long[]{
                5508595700258006979L, 4658549383733098011L, 4696761698113697678L, 7544341226212718087L,
                8821059208312938461L, 302546095417378367L, 4227466611521490562L, -1772332321125311578L
            }).toString();

    private static final String holderPrefixText = new LongPackedText(new long[]{
                8356037110043899424L, 4664078144517272142L
            }).toString();

    private LicenseNotary cachedParam;

    private static final String defaultHolder =
            new StringBuffer()
                    .append(CN)
                    .append(Messages.getMessage(new LongPackedText(new long[]{
                                    -6534999889298787160L, -4220048377725910008L}).toString()))
                    .toString();

    protected EmedLicenseManager() {
    }

    public EmedLicenseManager(LicenseContext context)
            throws NullPointerException,
                IllegalPasswordException {
        install(context);
    }

    public synchronized void install(AppContext context)
            throws NullPointerException,
            IllegalPasswordException {
        LicenseContext licenseContext = (LicenseContext) context;
        ResourceSource src = licenseContext.getStore();
        if (src == null)
            throw new NullPointerException(nullHolderMessage);
        if (src.equals(licenseContext.getKeyStoreParam()))
            throw new IllegalArgumentException(issuerEqualsMessage);
        int days = licenseContext.getDaysRemaining();
        if (0 < days && days <= 365) {
            super.setLicenseParam(licenseContext);
        } else {
            //fail invalid license
            throw new IllegalArgumentException(new LongPackedText(new long[]{
                        -8447909007698265338L, 3963998191526449092L
                    }).toString());
        }
    }

    protected synchronized LicenseContent loadLicense(LicenseNotary identity)
            throws Exception {
        try {
            return super.verify(identity);
        } catch (Exception exception) {
            LicenseContext context = (LicenseContext)getLicenseParam();
            LicenseNotary param = getCachedParam();
            if (getLicenseKey() != null) {
                return super.verify(param);
            } else if (!context.isValid()) {
                throw new NoLicenseInstalledException(context.getSubject());
            } else {
                LicenseContent stateContent = context.getLicenseContent();
                stateContent.setNotAfter(computeExpiry(context.getDaysRemaining()));
                LicenseContent licenseContent = install(create(stateContent, param), param);
                context.refresh();
                context.setLicenseContent(licenseContent);
                 return licenseContent;
             }
        }
    }

    protected synchronized void applyDefaultHolder(LicenseContent licenseContent) {
        if (licenseContent.getHolder() == null)
            licenseContent.setHolder(new X500Principal(defaultHolder));
        super.initialize(licenseContent);
    }

    protected synchronized LicenseNotary getCachedParam() throws Exception {
        if (cachedParam == null) {
            cachedParam = new LicenseNotary(((LicenseContext)getLicenseParam()).getStore());
        }
        return cachedParam;
    }

    protected Date computeExpiry(int daysRemaining) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(midnight());
        calendar.add(Calendar.DAY_OF_MONTH, daysRemaining);
        return calendar.getTime();
    }
}
