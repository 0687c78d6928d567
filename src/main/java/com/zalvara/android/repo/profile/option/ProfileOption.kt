package com.zalvara.android.repo.profile.option

import com.zalvara.android.model.profile.menu.IProfileOption
import javax.inject.Inject

/** The profile-menu endpoint and store as RelationshipModule hands them out; nothing calls a member of them yet. */
interface IProfileOptionApi

class ProfileOptionApi @Inject constructor() : IProfileOptionApi

class ProfileOptionRepo @Inject constructor() : IProfileOption.Repo
