/*
 * Hands the MemberSummarySubject from AppModule.provideMemberSummarySubject to whatever holds this
 * Factory; the module reference is the only state, and the factory adds a null check on each
 * result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.location.MemberSummarySubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MemberSummarySubject from AppModule.provideMemberSummarySubject; a new one on every get().
 */
public final class AppModule_ProvideMemberRepositoryFactory implements Factory<MemberSummarySubject> {
  private final AppModule module;

  public AppModule_ProvideMemberRepositoryFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MemberSummarySubject get() {
    // A null from the module throws NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(
        module.provideMemberSummarySubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemberSummarySubject> create(AppModule module) {
    return new AppModule_ProvideMemberRepositoryFactory(module);
  }
}
