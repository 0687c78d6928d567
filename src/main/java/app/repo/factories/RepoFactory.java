/*
 * Builds a Repo from a BaseRepo and a ProfileDao. The constructor only stores both providers. Each
 * get resolves the repo provider, then the DAO provider held in configProvider, and passes both to
 * provide, which makes a new Repo every time.
 */
package app.repo.factories;

import com.zalvara.android.repo.BaseRepo;

import javax.inject.Provider;

import profiledb.ProfileDao;

import dagger.internal.Factory;

public final class RepoFactory implements Factory<Repo> {
  private final Provider<BaseRepo> repoProvider;

  private final Provider<ProfileDao> configProvider;

  public RepoFactory(Provider<BaseRepo> repoProvider,
      Provider<ProfileDao> configProvider) {
    this.repoProvider = repoProvider;
    this.configProvider = configProvider;
  }

  public static RepoFactory create(Provider<BaseRepo> repoProvider,
      Provider<ProfileDao> configProvider) {
    return new RepoFactory(repoProvider, configProvider);
  }

  public static Repo provide(BaseRepo repo, ProfileDao dao) {
    return new Repo(repo, dao);
  }

  @Override
  public Repo get() {
    return provide(repoProvider.get(), configProvider.get());
  }
}
