package app.repo.factories;

import com.zalvara.android.repo.BaseRepo;

import kr0.a_2;

import profiledb.ProfileDao;

import xp0.d_2;

/**
 * Every get() reads both holders and builds a new Repo. Use provide when both instances are
 * already available.
 */
public final class RepoFactory implements d_2<Repo> {
  private final a_2<BaseRepo> repoProvider;

  /**
   * Despite the name, this holds the ProfileDao, which becomes Repo's second argument.
   */
  private final a_2<ProfileDao> configProvider;

  public RepoFactory(a_2<BaseRepo> repoProvider,
      a_2<ProfileDao> configProvider) {
    this.repoProvider = repoProvider;
    this.configProvider = configProvider;
  }

  public static RepoFactory create(a_2<BaseRepo> repoProvider,
      a_2<ProfileDao> configProvider) {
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
