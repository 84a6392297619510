-- Auditoria generica (hvn.mod.audit): un registro por accion, con su id de la secuencia AUDIT_SEQ_PK.
CREATE SEQUENCE AUDIT_SEQ_PK;
CREATE TABLE gen_auditoria (id NUMBER(10) PRIMARY KEY, usuario VARCHAR2(50), accion NUMBER(2), fecha DATE,
  origen VARCHAR2(100), info VARCHAR2(4000));
