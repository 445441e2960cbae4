// Stand-in for ConvenientBanner 2.0.5's CBViewHolderCreator (the library is not served by any
// reachable registry): ConvenientBanner asks it for a new Holder for every page it creates.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
