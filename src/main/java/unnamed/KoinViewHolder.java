/*
 * Base RecyclerView holder that gives its rows dependencies from a Koin container. The constructor
 * sets the binding's root as the item view and creates five lazy lookups. Each lookup resolves its
 * class from the holder's own scope when the holder is a KoinScopeComponent, and from the Koin
 * root scope otherwise. Nothing is resolved until a value is read, so building a holder does not
 * require those definitions to be ready. getColorResolver reads the ResourceHolder lookup when it
 * is needed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.mp.KoinPlatformTools;

public abstract class KoinViewHolder extends RecyclerView.ViewHolder implements KoinComponent {
  /** The Koin singles the row may need, each resolved on first use. */
  public final Lazy cmsRepository;
  public final Lazy dimensionProvider;
  public final Lazy resourceHolder;
  public final Lazy appDatabase;

  /**
   * Creates a holder for the provided view binding.
   *
   * @param binding generated binding for the item view
   */
  public KoinViewHolder(ViewBinding binding) {
    super(binding.getRoot());
    // defaultLazyMode supplies the thread-safety mode used by every lazy below.
    KoinPlatformTools tools = KoinPlatformTools.INSTANCE;
    this.cmsRepository = LazyKt.lazy(tools.defaultLazyMode(), new Function0() {
      @Override
      public final Object invoke() {
        KoinComponent component = KoinViewHolder.this;
        Scope scope;
        // A subclass that implements KoinScopeComponent resolves from its own scope; otherwise the
        // global root scope is used. Each lookup below repeats this choice.
        if (component instanceof KoinScopeComponent) {
          scope = ((KoinScopeComponent) component).getScope();
        } else {
          scope = component.getKoin().getScopeRegistry().getRootScope();
        }

        // The lookup passes no qualifier and no parameters. If no matching definition is
        // registered, it fails on first use rather than when the holder is constructed.
        return scope.get(Reflection.getOrCreateKotlinClass(CmsRepository.class), null, null);
      }
    });
    this.dimensionProvider = LazyKt.lazy(tools.defaultLazyMode(), new Function0() {
      @Override
      public final Object invoke() {
        KoinComponent component = KoinViewHolder.this;
        Scope scope;
        if (component instanceof KoinScopeComponent) {
          scope = ((KoinScopeComponent) component).getScope();
        } else {
          scope = component.getKoin().getScopeRegistry().getRootScope();
        }

        return scope.get(Reflection.getOrCreateKotlinClass(DimensionProvider.class), null, null);
      }
    });
    this.resourceHolder = LazyKt.lazy(tools.defaultLazyMode(), new Function0() {
      @Override
      public final Object invoke() {
        KoinComponent component = KoinViewHolder.this;
        Scope scope;
        if (component instanceof KoinScopeComponent) {
          scope = ((KoinScopeComponent) component).getScope();
        } else {
          scope = component.getKoin().getScopeRegistry().getRootScope();
        }

        return scope.get(Reflection.getOrCreateKotlinClass(ResourceHolder.class), null, null);
      }
    });
    this.appDatabase = LazyKt.lazy(tools.defaultLazyMode(), new Function0() {
      @Override
      public final Object invoke() {
        KoinComponent component = KoinViewHolder.this;
        Scope scope;
        if (component instanceof KoinScopeComponent) {
          scope = ((KoinScopeComponent) component).getScope();
        } else {
          scope = component.getKoin().getScopeRegistry().getRootScope();
        }

        return scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
      }
    });
    LazyKt.lazy(tools.defaultLazyMode(), new Function0() {
      @Override
      public final Object invoke() {
        KoinComponent component = KoinViewHolder.this;
        Scope scope;
        if (component instanceof KoinScopeComponent) {
          scope = ((KoinScopeComponent) component).getScope();
        } else {
          scope = component.getKoin().getScopeRegistry().getRootScope();
        }

        return scope.get(Reflection.getOrCreateKotlinClass(PreferenceHolder.class), null, null);
      }
    });
  }

  /**
   * Returns the lazily resolved resource holder.
   *
   * @return resource holder used to resolve colors
   */
  public final ResourceHolder getColorResolver() {
    // The cast is needed because the field is a raw Lazy. The first call performs the Koin lookup,
    // and later calls return the cached instance.
    return (ResourceHolder) this.resourceHolder.getValue();
  }
}
