// Stand-in for Forge's Mixin launch: a Java agent that boots the real Mixin library and mixes classes as they load.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterJava;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * Runs as a Java agent that mixes classes of the system class loader, where Forge applies Mixin
 * inside ModLauncher's transforming class loader.
 */
public final class MixinAgent implements ClassFileTransformer {
    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
    private static IMixinTransformer transformer;
    private static Method defineClass;

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        // Mixin makes new classes of the mixins' nested and anonymous classes; they are defined through the loader.
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);

        MixinBootstrap.init();
        for (Path root : ModLoader.modRoots()) {
            for (String config : ModLoader.mixinConfigs(root)) Mixins.addConfiguration(config);
        }
        // Always the client side here, where Forge takes the side from the physical distribution
        // it runs on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        // Classes that load while Mixin works (its own, ASM's, the ones it makes) are not mixed.
        if (loader != LOADER || className == null || TRANSFORMING.get()) return null;
        TRANSFORMING.set(true);
        String name = className.replace('/', '.');
        try {
            byte[] mixed = transformer.transformClassBytes(name, name, bytes);
            ClassNode node = new ClassNode();
            new ClassReader(mixed).accept(node, ClassReader.SKIP_CODE);
            for (String member : node.nestMembers == null ? List.<String>of() : node.nestMembers) {
                if (loader.getResource(member + ".class") == null) {
                    String memberName = member.replace('/', '.');
                    byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), memberName);
                    defineClass.invoke(loader, memberName, generated, 0, generated.length);
                }
            }
            return mixed;
        } catch (Throwable failure) {
            // The JVM would drop this and load the class unmixed; a broken class file makes the load fail instead
            // (an empty one counts as no change).
            System.err.println("Mixin failed on " + name + ":");
            failure.printStackTrace();
            return new byte[1];
        } finally {
            TRANSFORMING.set(false);
        }
    }

    /** The Mixin service of this host: classes and their bytes come from the class path. */
    public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        @Override public String getName() { return "stand-in host"; }

        @Override public boolean isValid() { return true; }

        @Override public IClassProvider getClassProvider() { return this; }

        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }

        @Override public ITransformerProvider getTransformerProvider() { return null; }

        @Override public IClassTracker getClassTracker() { return null; }

        @Override public IMixinAuditTrail getAuditTrail() { return null; }

        @Override public Collection<String> getPlatformAgents() {
            return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault");
        }

        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

        @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
            super.offer(internal);
        }

        // The default logger drops errors.
        @Override protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }

        @Override public URL[] getClassPath() { return new URL[0]; }

        @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, LOADER);
        }

        @Override
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return findClass(name, initialize);
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
            return getClassNode(name, runTransformers, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
                throws ClassNotFoundException, IOException {
            try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            }
        }
    }

    /** Mixin's global properties, in a map. */
    public static final class Properties implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey {}

        private final Map<IPropertyKey, Object> values = new HashMap<>();

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }

        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key) { return (T) values.get(key); }

        @Override public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }

        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) values.getOrDefault(key, defaultValue); }

        @Override public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = values.get(key);
            return value == null ? defaultValue : value.toString();
        }
    }
}
