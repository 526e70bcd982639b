/*
 * Adapts PinyinInitialResolver.initialOf to KeyExtractor, so SectionedList files each row string
 * under its uppercase initial or "#".
 */
package com.jaltelio.view.pinyinview;

class InitialKeyFunction implements KeyExtractor<String, String> {
    final PinyinInitialResolver resolver;

    /**
     * Creates a new instance
     */
    InitialKeyFunction(PinyinInitialResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public String extractKey(String instance) {
        return resolver.initialOf(instance);
    }
}
