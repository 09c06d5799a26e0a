package com.priviBex.filtereffects;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class ZzSplitScratch {
  @Test public void split() {
    System.out.println("DBG modules " + com.google.android.play.core.splitinstall.SplitInstallManagerFactory.create(RuntimeEnvironment.getApplication()).getInstalledModules());
  }
}
