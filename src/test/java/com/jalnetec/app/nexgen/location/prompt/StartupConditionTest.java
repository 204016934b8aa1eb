package com.jalnetec.app.nexgen.location.prompt;

import static org.junit.Assert.assertEquals;

import com.jalnetec.app.nexgen.core.config.Settings2;
import com.jalnetec.app.nexgen.core.config.SettingsHolder;

import java.lang.reflect.Proxy;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

/** The startup tasks that depend on the product settings run only when their own flag is on. */
public class StartupConditionTest {

    private static void settingsWith(Set<String> flagsOn) {
        SettingsHolder.setSettings((Settings2) Proxy.newProxyInstance(
                Settings2.class.getClassLoader(), new Class<?>[] {Settings2.class},
                (proxy, method, args) -> flagsOn.contains(method.getName())));
    }

    @After
    public void clearSettings() {
        SettingsHolder.setSettings(null);
    }

    @Test
    public void playServicesAndPushFollowEnabledDebugServerFollowsDebugGpsFollowsMuted() {
        settingsWith(Set.of("isEnabled"));
        assertEquals(true, new GooglePlayCondition().isMet());
        assertEquals(true, new PushRegistrationCondition().isMet());
        assertEquals(false, new DebugServerCondition().isMet());
        assertEquals(false, new GpsSettingCondition().isMet());

        settingsWith(Set.of("isDebug", "isMuted"));
        assertEquals(false, new GooglePlayCondition().isMet());
        assertEquals(false, new PushRegistrationCondition().isMet());
        assertEquals(true, new DebugServerCondition().isMet());
        assertEquals(true, new GpsSettingCondition().isMet());
    }
}
