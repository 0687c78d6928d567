package app.wellavel.providers;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.feature.wellavel.data.wellavel_call_log.repository.network.CallLogRepository;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import java.util.Map;

import provider.Experiment;
import retrofit2.Retrofit;

/** Supplies the live events' call-log repository. */
public class CallLogModule {
  public CallLogRepository provideCallLogRepository(AppPreferenceHelper preferenceHelper,
      ExperimentBucket experimentBucket, Retrofit zalvaraRetrofit, Retrofit zalvaraRetrofit1,
      Experiment<Map<String, String>> baseUrlHeadersMap) {
    return new CallLogRepository(preferenceHelper, experimentBucket, zalvaraRetrofit,
        zalvaraRetrofit1, baseUrlHeadersMap);
  }
}
