package app.repo.factories;

import com.zalvara.android.repo.BaseRepo;

import profiledb.ProfileDao;

/** The profile repository: the base repository's requests, with profiles cached in the DAO. */
public final class Repo {
  private final BaseRepo baseRepo;

  private final ProfileDao profileDao;

  public Repo(BaseRepo baseRepo, ProfileDao profileDao) {
    this.baseRepo = baseRepo;
    this.profileDao = profileDao;
  }
}
