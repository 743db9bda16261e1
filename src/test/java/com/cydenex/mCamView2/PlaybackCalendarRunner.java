package com.cydenex.mCamView2;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner for tests that open the playback calendars (`calendarz_new`): their calendar
 * view, the stand-in `sun.bob.mcalendarview.views.ExpCalendarView`, lives in a `sun.` package, which
 * Robolectric never loads in its sandbox, so the view would extend the framework's classes outside
 * it and could not be inflated. This runner loads `sun.bob.` in the sandbox.
 */
public class PlaybackCalendarRunner extends RobolectricTestRunner {
    public PlaybackCalendarRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).addInstrumentedPackage("sun.bob.");
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                return name.startsWith("sun.bob.") || super.shouldAcquire(name);
            }
        };
    }
}
