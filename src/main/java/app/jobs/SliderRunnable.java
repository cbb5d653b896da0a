package app.jobs;

public final class SliderRunnable implements Runnable {

    // Advances the slider pager to the next slide, wrapping around at the end
    public final ProfilesTabFragment fragment;
    public SliderRunnable(ProfilesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.currentSlide == fragment.sliders.size()) {
            fragment.currentSlide = 0;
        }
        // Shows currentSlide and then increments it; with 3 sliders the pages go 0, 1, 2, 0.
        fragment.pager.setCurrentItem(fragment.currentSlide++, true);
    }
}
