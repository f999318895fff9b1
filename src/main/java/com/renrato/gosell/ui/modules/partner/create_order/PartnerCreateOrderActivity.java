/*
 * Sets the action bar's back icon and back action, and adds the create-order fragment into
 * container_view. It lets hosted screens replace the title through PartnerCreateOrderListener.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

/**
 * Hosts the create-order screen and the pickers it opens in container_view.
 */
public class PartnerCreateOrderActivity extends BaseActivity implements PartnerCreateOrderListener {
    @BindView(R.id.actionBar)
    ActionBarBasic actionBar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_partner_create_order;
    }

    @Override
    protected void initView() {
        actionBar.setBackIcon(R.mipmap.ic_partner_black_back);
        actionBar.setBackBtnClicked(view -> onBackPressed());
        // After a recreation the FragmentManager has already restored the fragment, so it is added
        // only when the container is empty. Without the check a second copy would be stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.container_view) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_view, new PartnerCreateOrderFragment())
                    .commit();
        }
    }

    @Override
    public void changeTitle(String title) {
        actionBar.setTitle(title);
    }
}
