package com.teldatia;

import java.util.EnumMap;
import java.util.Map;

/**
 * The screens of this build's flavour (recovery path, volunteer) for the variants that the code
 * names. Variants missing from the map have no screen in this flavour.
 */
public class ClassFactory implements ClassFactoryInterface {
    private static ClassFactory sInstance;

    private final Map<VariantType, Class> mClassMap = new EnumMap<>(VariantType.class);

    public static synchronized ClassFactory getInstance() {
        if (sInstance == null) {
            sInstance = new ClassFactory();
        }
        return sInstance;
    }

    private ClassFactory() {
        addVariantClasses();
    }

    /**
     * The one place where a variant gets its screen: the recovery-path screen where there is one,
     * otherwise the common one. A screen's line is added here when the screen joins the build.
     */
    private void addVariantClasses() {
    }

    @Override
    public Class getVariantClass(VariantType variantType) {
        return mClassMap.get(variantType);
    }
}
