package ru.lanladex.biology;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.push.YandexMetricaPush;

// конфигурация отслеживания событий приложения
public final class App extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        // Session timeout is in seconds: a return after more than 30 seconds in the background
        // starts a new session.
        final YandexMetricaConfig.Builder builder = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withAppVersion("1.3.3")                   // версия программы
                .withCrashReporting(true)                      // отчет о неустранимых ошибках
                .withStatisticsSending(true)                   // отчет о сборе статистики приложения
                .withInstalledAppCollecting(false)             // список установленных приложений
                .withLocationTracking(false)                   // отслеживание местоположения
                .withSessionTimeout(30);     // время сеанса в секундах
        final YandexMetricaConfig config = builder.build();

        // Initializing the AppMetrica SDK.              инициализация SDK AppMetrica
        YandexMetrica.activate(getApplicationContext(), config);
        // Automatic tracking of user activity.  автоматическое отслеживание
        YandexMetrica.enableActivityAutoTracking(this);

        // Called only after activate, so events queued so far are sent now rather than on the
        // SDK's own schedule.
        YandexMetrica.sendEventsBuffer();
        YandexMetrica.setStatisticsSending(this, true);

        // Push is initialized after activate because it relies on the already activated AppMetrica
        // instance.
        YandexMetricaPush.init(getApplicationContext());
    }
}
