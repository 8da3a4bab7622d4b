/*
 * One click listener class serving three dialog roles, chosen by classId. With 0 it sorts a
 * SortableAdapter by one of two comparators, depending on the item tapped, then dismisses the
 * dialog. With 1 it flags a pending negative-button press on a weakly held BiometricViewModel.
 * With any other value it flags the same thing through a FingerprintDialogFragment's view model.
 * The target's type must match classId, or the cast throws.
 */
package com.appodeal.ads.utils.debug;

import android.content.DialogInterface;

import androidx.biometric.BiometricViewModel;
import androidx.biometric.FingerprintDialogFragment;

import java.lang.ref.WeakReference;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (classId) {
            case 0:
                SortableAdapter adapter = (SortableAdapter) target;
                // Item 0 sorts with EntryComparator(0) and item 1 with EntryComparator(9). Any
                // other item only dismisses the dialog.
                if (which == 0) {
                    adapter.sort(new EntryComparator(0));
                } else if (which == 1) {
                    adapter.sort(new EntryComparator(9));
                }
                dialogInterface.dismiss();
                break;
            case 1:
                WeakReference wRef = (WeakReference) target;
                // A weak reference leaves the view model free to be collected; if it has been
                // cleared, the click does nothing.
                if (wRef.get() != null) {
                    ((BiometricViewModel) wRef.get()).setNegativeButtonPressPending(true);
                    break;
                }
                break;
            default:
                ((FingerprintDialogFragment) target).mViewModel.setNegativeButtonPressPending(true);
                break;
        }
    }

    /**
     * This constructor always sets classId to 1 and wraps the view model in a WeakReference, which
     * is the form the case 1 branch expects.
     */
    public DialogClickListener(BiometricViewModel viewModel) {
        this.classId = 1;
        this.target = new WeakReference(viewModel);
    }

    public DialogClickListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }
}
